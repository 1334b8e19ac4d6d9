// Stand-in for NeoForge 21.1: a mob is about to change its target (cancelable; the new target can change).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
	private final LivingEntity originalTarget;
	private LivingEntity newTarget;

	public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
		super(entity);
		this.originalTarget = this.newTarget = originalTarget;
	}

	public LivingEntity getNewAboutToBeSetTarget() { return newTarget; }
	public void setNewAboutToBeSetTarget(LivingEntity target) { newTarget = target; }
	public LivingEntity getOriginalAboutToBeSetTarget() { return originalTarget; }
}
