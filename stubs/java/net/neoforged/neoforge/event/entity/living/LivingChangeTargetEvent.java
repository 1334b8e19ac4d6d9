// Stand-in for NeoForge 21.1: a mob is about to change its target (cancelable).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
	private final LivingEntity newTarget;

	public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
		super(entity);
		newTarget = originalTarget;
	}

	public LivingEntity getNewAboutToBeSetTarget() { return newTarget; }
}
