// Stand-in for NeoForge 21.1: a living entity lands after a fall (cancelable).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public class LivingFallEvent extends LivingEvent implements ICancellableEvent {
	/**
	 * Final with no setter here, while NeoForge lets listeners change the fall distance.
	 */
	private final float distance;
	private float damageMultiplier;

	public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) {
		super(entity);
		this.distance = distance;
		this.damageMultiplier = damageMultiplier;
	}

	public float getDistance() { return distance; }
	public float getDamageMultiplier() { return damageMultiplier; }
	public void setDamageMultiplier(float m) { damageMultiplier = m; }
}
