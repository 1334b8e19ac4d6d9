// Stand-in for Minecraft 1.21.1: the vanilla effects, registered in BuiltInRegistries.MOB_EFFECT.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

public class MobEffects {
	private static final MobEffectCategory B = MobEffectCategory.BENEFICIAL, H = MobEffectCategory.HARMFUL, N = MobEffectCategory.NEUTRAL;
	private static final AttributeModifier.Operation ADD = AttributeModifier.Operation.ADD_VALUE, MUL = AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL;

	public static final Holder<MobEffect>
			MOVEMENT_SPEED = reg("speed", new MobEffect(B, 3402751).addAttributeModifier(Attributes.MOVEMENT_SPEED, id("effect.speed"), 0.2, MUL)),
			MOVEMENT_SLOWDOWN = reg("slowness", new MobEffect(H, 9154528).addAttributeModifier(Attributes.MOVEMENT_SPEED, id("effect.slowness"), -0.15, MUL)),
			DIG_SPEED = reg("haste", B, 14270531), DIG_SLOWDOWN = reg("mining_fatigue", H, 4866583),
			DAMAGE_BOOST = reg("strength", new MobEffect(B, 16762624).addAttributeModifier(Attributes.ATTACK_DAMAGE, id("effect.strength"), 3, ADD)),
			HEAL = reg("instant_health", new HealOrHarm(B, 16262179, false)),
			HARM = reg("instant_damage", new HealOrHarm(H, 11101546, true)),
			JUMP = reg("jump_boost", B, 16646020), CONFUSION = reg("nausea", H, 5578058),
			REGENERATION = reg("regeneration", new Ticking(B, 13458603, 50, false)),
			DAMAGE_RESISTANCE = reg("resistance", B, 9520880), FIRE_RESISTANCE = reg("fire_resistance", B, 16750848),
			WATER_BREATHING = reg("water_breathing", B, 10017472), INVISIBILITY = reg("invisibility", B, 16185078),
			BLINDNESS = reg("blindness", H, 2039587), NIGHT_VISION = reg("night_vision", B, 12779366), HUNGER = reg("hunger", H, 5797459),
			WEAKNESS = reg("weakness", new MobEffect(H, 4738376).addAttributeModifier(Attributes.ATTACK_DAMAGE, id("effect.weakness"), -4, ADD)),
			POISON = reg("poison", new Ticking(H, 8889187, 25, true)), WITHER = reg("wither", H, 7561558),
			HEALTH_BOOST = reg("health_boost", new MobEffect(B, 16284963).addAttributeModifier(Attributes.MAX_HEALTH, id("effect.health_boost"), 4, ADD)),
			ABSORPTION = reg("absorption", B, 2445989), SATURATION = reg("saturation", B, 16262179),
			GLOWING = reg("glowing", N, 9740385), LEVITATION = reg("levitation", H, 13565951),
			LUCK = reg("luck", B, 5882118), UNLUCK = reg("unluck", H, 12624973), SLOW_FALLING = reg("slow_falling", B, 15978425),
			CONDUIT_POWER = reg("conduit_power", B, 1950417), DOLPHINS_GRACE = reg("dolphins_grace", B, 8954814),
			BAD_OMEN = reg("bad_omen", N, 745784), HERO_OF_THE_VILLAGE = reg("hero_of_the_village", B, 4521796),
			DARKNESS = reg("darkness", H, 2696993), TRIAL_OMEN = reg("trial_omen", N, 1484454), RAID_OMEN = reg("raid_omen", N, 14565464),
			WIND_CHARGED = reg("wind_charged", H, 12438015), WEAVING = reg("weaving", H, 7891290),
			OOZING = reg("oozing", H, 10092451), INFESTED = reg("infested", H, 9214860);

	private static ResourceLocation id(String path) { return ResourceLocation.withDefaultNamespace(path); }
	private static Holder<MobEffect> reg(String name, MobEffectCategory category, int color) { return reg(name, new MobEffect(category, color)); }
	private static Holder<MobEffect> reg(String name, MobEffect effect) { return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, id(name), effect); }

	/** Instant health heals 4 << amp; instant damage hurts 6 << amp as magic damage (scaled by health for splash). */
	static class HealOrHarm extends MobEffect {
		private final boolean harm;

		HealOrHarm(MobEffectCategory category, int color, boolean harm) {
			super(category, color);
			this.harm = harm;
		}

		@Override public boolean isInstantenous() { return true; }
		@Override public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return duration >= 1; }
		@Override public boolean applyEffectTick(LivingEntity entity, int amplifier) { applyInstantenousEffect(null, null, entity, amplifier, 1.0); return true; }

		@Override
		public void applyInstantenousEffect(Entity source, Entity indirectSource, LivingEntity entity, int amplifier, double health) {
			if (harm) entity.hurt(entity.damageSources().magic(), (int) (health * (6 << amplifier) + 0.5));
			else entity.heal((int) (health * (4 << amplifier) + 0.5));
		}
	}

	/** Poison: 1 damage while above 1 health; regeneration: 1 health; every (base >> amp) ticks. */
	static class Ticking extends MobEffect {
		private final int base;
		private final boolean poison;

		Ticking(MobEffectCategory category, int color, int base, boolean poison) {
			super(category, color);
			this.base = base;
			this.poison = poison;
		}

		@Override public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return (base >> amplifier) <= 0 || duration % (base >> amplifier) == 0; }

		@Override
		public boolean applyEffectTick(LivingEntity entity, int amplifier) {
			if (poison && entity.getHealth() > 1.0F) entity.hurt(entity.damageSources().magic(), 1.0F);
			if (!poison && entity.getHealth() < entity.getMaxHealth()) entity.heal(1.0F);
			return true;
		}
	}
}
