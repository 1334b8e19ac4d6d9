// Stand-in for Minecraft 1.21.1: an entity attribute (default value, description id).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final double defaultValue;
	private final String descriptionId;

	protected Attribute(String descriptionId, double defaultValue) {
		this.defaultValue = defaultValue;
		this.descriptionId = descriptionId;
	}

	public double getDefaultValue() { return defaultValue; }
	public double sanitizeValue(double value) { return value; }
	public String getDescriptionId() { return descriptionId; }
}
