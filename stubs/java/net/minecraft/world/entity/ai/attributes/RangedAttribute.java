// Stand-in for Minecraft 1.21.1: an attribute clamped to a range.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
	private final double minValue, maxValue;

	public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
		super(descriptionId, defaultValue);
		this.minValue = min;
		this.maxValue = max;
	}

	/**
	 * NaN comes back as NaN here; vanilla returns the minimum instead.
	 */
	@Override public double sanitizeValue(double v) { return Math.max(minValue, Math.min(maxValue, v)); }
}
