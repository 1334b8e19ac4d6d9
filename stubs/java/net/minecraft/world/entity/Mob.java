// Stand-in for Minecraft 1.21.1 (with NeoForge's target hook): a mob with a target.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class Mob extends LivingEntity {
	private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

	public LivingEntity getTarget() { return target; }

	public void setTarget(LivingEntity target) {
		LivingChangeTargetEvent ev = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target));
		if (!ev.isCanceled()) this.target = ev.getNewAboutToBeSetTarget();
	}
}
