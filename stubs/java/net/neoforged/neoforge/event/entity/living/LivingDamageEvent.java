// Stand-in for NeoForge 21.1: damage taken by a living entity.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;

public abstract class LivingDamageEvent extends LivingEvent {
	protected LivingDamageEvent(LivingEntity entity) { super(entity); }

	public static class Post extends LivingDamageEvent {
		private final DamageSource source;
		private final float newDamage;

		/**
		 * Keeps no original damage, which NeoForge's Post event also reports.
		 */
		public Post(LivingEntity entity, DamageSource source, float originalDamage, float newDamage) {
			super(entity);
			this.source = source;
			this.newDamage = newDamage;
		}

		public DamageSource getSource() { return source; }
		public float getNewDamage() { return newDamage; }
	}
}
