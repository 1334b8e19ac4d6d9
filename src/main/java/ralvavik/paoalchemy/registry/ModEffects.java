/*
 * Declares the mod's mob effects in a deferred register under the "paoalchemy" namespace. Each is
 * a PaoEffect built from a category, a colour and a vanilla effect holder. Some add attribute
 * modifiers, and those made through ticking also pass an interval and a callback from EffectTicks.
 * Stoneskin's speed modifier uses ADD_MULTIPLIED_TOTAL, so -0.06 scales the final value by 0.94,
 * for example 0.1 becomes 0.094.
 */
package ralvavik.paoalchemy.registry;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import ralvavik.paoalchemy.effect.EffectTicks;
import ralvavik.paoalchemy.effect.PaoEffect;

public class ModEffects {

    @SuppressWarnings("unused")
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "paoalchemy");

    /**
     * Only stores the factory; the effect object is built when the register fires, not at class
     * load.
     */
    private static DeferredHolder<MobEffect, MobEffect> reg(String name, Supplier<MobEffect> factory) { return EFFECTS.register(name, factory); }
    /**
     * Passes the interval and the callback, which receives the entity and an Integer, to the
     * PaoEffect constructor unchanged.
     */
    private static PaoEffect ticking(MobEffectCategory cat, int color, Holder<MobEffect> icon, int interval, BiConsumer<LivingEntity, Integer> tick) {
        return new PaoEffect(cat, color, icon, interval, tick);
    }
    /**
     * Builds namespaced modifier ids, for example id("stoneskin_armor") gives
     * paoalchemy:stoneskin_armor, so each modifier has its own location.
     */
    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("paoalchemy", path); }

    // Beneficial and neutral
    public static final DeferredHolder<MobEffect, MobEffect> STONESKIN = reg("stoneskin", () ->
            new PaoEffect(MobEffectCategory.BENEFICIAL, 0x8A8A8A, MobEffects.DAMAGE_RESISTANCE)
            .addAttributeModifier(Attributes.ARMOR, id("stoneskin_armor"), 3, AttributeModifier.Operation.ADD_VALUE)
            .addAttributeModifier(Attributes.ARMOR_TOUGHNESS, id("stoneskin_toughness"), 1, AttributeModifier.Operation.ADD_VALUE)
            .addAttributeModifier(Attributes.MOVEMENT_SPEED, id("stoneskin_speed"), -0.06, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    /**
     * Both modifiers use ADD_VALUE, so 0.35 is added directly onto knockback and explosion
     * knockback resistance.
     */
    public static final DeferredHolder<MobEffect, MobEffect> ANCHORED = reg("anchored", () ->
            new PaoEffect(MobEffectCategory.BENEFICIAL, 0x4A4A5A, MobEffects.MOVEMENT_SLOWDOWN)
            .addAttributeModifier(Attributes.KNOCKBACK_RESISTANCE, id("anchored_knockback"), 0.35, AttributeModifier.Operation.ADD_VALUE)
            .addAttributeModifier(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, id("anchored_explosion"), 0.35, AttributeModifier.Operation.ADD_VALUE));
    /**
     * Only category, colour and a vanilla holder are passed here, with no modifiers or tick
     * callback; the same holds for the entries down to UNDEAD_DISGUISE.
     */
    public static final DeferredHolder<MobEffect, MobEffect> WATER_WALKING = reg("water_walking", () ->
            new PaoEffect(MobEffectCategory.BENEFICIAL, 0x5AC8F0, MobEffects.DOLPHINS_GRACE));
    public static final DeferredHolder<MobEffect, MobEffect> LIFESTEAL = reg("lifesteal", () ->
            new PaoEffect(MobEffectCategory.BENEFICIAL, 0x9A0F2A, MobEffects.REGENERATION));
    /**
     * Thorns aura and berserk share the DAMAGE_BOOST holder and differ here only by colour.
     */
    public static final DeferredHolder<MobEffect, MobEffect> THORNS_AURA = reg("thorns_aura", () ->
            new PaoEffect(MobEffectCategory.BENEFICIAL, 0x4F7A28, MobEffects.DAMAGE_BOOST));
    public static final DeferredHolder<MobEffect, MobEffect> BERSERK = reg("berserk", () ->
            new PaoEffect(MobEffectCategory.BENEFICIAL, 0xD02A1A, MobEffects.DAMAGE_BOOST));
    public static final DeferredHolder<MobEffect, MobEffect> FLAME_TOUCH = reg("flame_touch", () ->
            new PaoEffect(MobEffectCategory.BENEFICIAL, 0xFF6A10, MobEffects.FIRE_RESISTANCE));
    /**
     * Reuses MOVEMENT_SLOWDOWN, the same holder as ANCHORED.
     */
    public static final DeferredHolder<MobEffect, MobEffect> FROST_TOUCH = reg("frost_touch", () ->
            new PaoEffect(MobEffectCategory.BENEFICIAL, 0x9AD8FF, MobEffects.MOVEMENT_SLOWDOWN));
    public static final DeferredHolder<MobEffect, MobEffect> BOUNCY = reg("bouncy", () ->
            new PaoEffect(MobEffectCategory.BENEFICIAL, 0x7DC86A, MobEffects.JUMP));
    /**
     * Registered with the NEUTRAL category, not BENEFICIAL like its neighbours.
     */
    public static final DeferredHolder<MobEffect, MobEffect> UNDEAD_DISGUISE = reg("undead_disguise", () ->
            new PaoEffect(MobEffectCategory.NEUTRAL, 0x5A6A3A, MobEffects.INVISIBILITY));
    /**
     * Interval 2 is the smallest passed to ticking; the others use 20, 40 or 60.
     */
    public static final DeferredHolder<MobEffect, MobEffect> MAGNETISM = reg("magnetism", () ->
            ticking(MobEffectCategory.BENEFICIAL, 0xB04040, MobEffects.LUCK, 2, EffectTicks::magnetism));
    /**
     * Interval 20 with EffectTicks::echolocation as the callback.
     */
    public static final DeferredHolder<MobEffect, MobEffect> ECHOLOCATION = reg("echolocation", () ->
            ticking(MobEffectCategory.BENEFICIAL, 0x0F5A5A, MobEffects.NIGHT_VISION, 20, EffectTicks::echolocation));
    /**
     * Interval 40 with EffectTicks::greenThumb as the callback.
     */
    public static final DeferredHolder<MobEffect, MobEffect> GREEN_THUMB = reg("green_thumb", () ->
            ticking(MobEffectCategory.BENEFICIAL, 0x3AB03A, MobEffects.HERO_OF_THE_VILLAGE, 40, EffectTicks::greenThumb));

    // Harmful / neutral
    public static final DeferredHolder<MobEffect, MobEffect> FRAGILITY = reg("fragility", () ->
            new PaoEffect(MobEffectCategory.HARMFUL, 0xE8E0C8, MobEffects.WEAKNESS));
    /**
     * The only harmful effect built through ticking, with interval 20.
     */
    public static final DeferredHolder<MobEffect, MobEffect> BUTTERFINGERS = reg("butterfingers", () ->
            ticking(MobEffectCategory.HARMFUL, 0xF0E070, MobEffects.DIG_SLOWDOWN, 20, EffectTicks::butterfingers));
    /**
     * NEUTRAL category with the largest interval, 60.
     */
    public static final DeferredHolder<MobEffect, MobEffect> BLINK = reg("blink", () ->
            ticking(MobEffectCategory.NEUTRAL, 0x8E5BA8, MobEffects.LEVITATION, 60, EffectTicks::blink));

}
