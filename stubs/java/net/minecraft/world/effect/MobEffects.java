// Stand-in for Minecraft 1.21.1: the vanilla effects the mod, its data and its tests name, registered in BuiltInRegistries.MOB_EFFECT.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public class MobEffects {
	private static final MobEffectCategory B = MobEffectCategory.BENEFICIAL, H = MobEffectCategory.HARMFUL, N = MobEffectCategory.NEUTRAL;

	public static final Holder<MobEffect> MOVEMENT_SPEED = reg("speed", B, 3402751), MOVEMENT_SLOWDOWN = reg("slowness", H, 9154528),
			DIG_SLOWDOWN = reg("mining_fatigue", H, 4866583), DAMAGE_BOOST = reg("strength", B, 16762624),
			HEAL = reg("instant_health", new HealOrHarm(B, 16262179)), HARM = reg("instant_damage", new HealOrHarm(H, 11101546)),
			JUMP = reg("jump_boost", B, 16646020), CONFUSION = reg("nausea", H, 5578058), REGENERATION = reg("regeneration", B, 13458603),
			DAMAGE_RESISTANCE = reg("resistance", B, 9520880), FIRE_RESISTANCE = reg("fire_resistance", B, 16750848),
			INVISIBILITY = reg("invisibility", B, 16185078), NIGHT_VISION = reg("night_vision", B, 12779366),
			WEAKNESS = reg("weakness", H, 4738376), POISON = reg("poison", H, 8889187), GLOWING = reg("glowing", N, 9740385),
			LEVITATION = reg("levitation", H, 13565951), LUCK = reg("luck", B, 5882118), DOLPHINS_GRACE = reg("dolphins_grace", B, 8954814),
			HERO_OF_THE_VILLAGE = reg("hero_of_the_village", B, 4521796);

	private static Holder<MobEffect> reg(String name, MobEffectCategory category, int color) { return reg(name, new MobEffect(category, color)); }
	private static Holder<MobEffect> reg(String name, MobEffect effect) { return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name), effect); }

	static class HealOrHarm extends MobEffect {
		HealOrHarm(MobEffectCategory category, int color) { super(category, color); }

		@Override public boolean isInstantenous() { return true; }

		@Override public void applyInstantenousEffect(Entity source, Entity indirectSource, LivingEntity entity, int amplifier, double health) {
			// Heal and harm never swap for undead mobs here, and harm always uses the plain magic
			// source; the real effect inverts them for such mobs and credits the indirect source.
			if (isBeneficial()) entity.heal((int) (health * (4 << amplifier) + 0.5));
			else entity.hurt(entity.damageSources().magic(), (int) (health * (6 << amplifier) + 0.5));
		}
	}
}
