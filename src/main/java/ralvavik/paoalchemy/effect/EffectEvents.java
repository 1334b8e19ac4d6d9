/*
 * Applies the mod's custom effects through NeoForge entity events for incoming hits, damage
 * already dealt, falls, mob targeting and entity ticks. Most handlers look up the effect's
 * amplifier with amp and scale their effect by amp + 1. Damage multipliers change the amount in
 * LivingIncomingDamageEvent, which fires first. LivingDamageEvent.Post then reads the final amount
 * for lifesteal, so lifesteal includes those multipliers. No state is kept between events.
 */
package ralvavik.paoalchemy.effect;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import ralvavik.paoalchemy.registry.ModEffects;

/**
 * Event-driven triggers for the mod's effects.
 */
@EventBusSubscriber(modid = "paoalchemy")
public class EffectEvents {

    /**
     * Returns -1 when the effect is absent, so callers test >= 0 for presence and use amp + 1 as
     * the level (amplifier 0 counts as level 1).
     */
    private static int amp(LivingEntity e, Holder<MobEffect> effect) {
        MobEffectInstance i = e.getEffect(effect);
        return i == null ? -1 : i.getAmplifier();
    }

    /** Runs before armor shrinks the hit, so multipliers scale off the raw amount. */
    @SubscribeEvent
    public static void incomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();

        int fragile = amp(target, ModEffects.FRAGILITY);
        // Each fragility level adds 20% to the raw amount. Amplifier 1 gives 1 + 0.2 * 2 = 1.4, so
        // 10 damage becomes 14, and berserk below multiplies on top of that.
        if (fragile >= 0) event.setAmount(event.getAmount() * (1f + 0.2f * (fragile + 1)));

        // Only hits where the attacker is also the direct source qualify, so projectiles are
        // excluded. The thorns exclusion stops the reflected hit from the aura below from
        // re-entering this block as a new attack. Without it, two aura holders would keep
        // reflecting hits at each other.
        if (source.getEntity() instanceof LivingEntity attacker && source.getDirectEntity() == attacker
                && !source.is(DamageTypes.THORNS)) {
            int berserk = amp(attacker, ModEffects.BERSERK);
            if (berserk >= 0) {
                // Fraction of health missing: 0 at full health, approaching 1 near death.
                float missing = 1f - attacker.getHealth() / attacker.getMaxHealth();
                // At half health with amplifier 0, missing is 0.5, giving a factor of 1 + 0.5 *
                // 0.5 * 1 = 1.25.
                event.setAmount(event.getAmount() * (1f + missing * 0.5f * (berserk + 1)));
            }
            int flame = amp(attacker, ModEffects.FLAME_TOUCH);
            if (flame >= 0) {
                target.igniteForSeconds(3f * (flame + 1));
            }
            int frost = amp(attacker, ModEffects.FROST_TOUCH);
            if (frost >= 0) {
                // Slowness at the same amplifier, lasting 60 ticks per level, with the attacker
                // recorded as its source.
                target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60 * (frost + 1), frost), attacker);
                // Adds 40 frozen ticks per level but caps the total at 40 past the freeze
                // threshold, so repeated hits cannot build up freezing without limit.
                target.setTicksFrozen(Math.min(target.getTicksRequiredToFreeze() + 40,
                        target.getTicksFrozen() + 40 * (frost + 1)));
            }
            int thorns = amp(target, ModEffects.THORNS_AURA);
            if (thorns >= 0) {
                // Reflects a flat 1 + amplifier damage to the attacker, whatever the size of the
                // original hit.
                attacker.hurt(target.damageSources().thorns(target), 1f + thorns);
            }
        }
    }

    /** Reads the damage actually dealt, so lifesteal scales with the buffs above. */
    @SubscribeEvent
    public static void damageDealt(LivingDamageEvent.Post event) {
        if (event.getSource().getEntity() instanceof LivingEntity attacker
                && event.getSource().getDirectEntity() == attacker) {
            int steal = amp(attacker, ModEffects.LIFESTEAL);
            // getNewDamage is the amount after armor and the multipliers above. The heal is 15%
            // per level, so 8 damage dealt at amplifier 1 heals 2.4.
            if (steal >= 0) attacker.heal(event.getNewDamage() * 0.15f * (steal + 1));
        }
    }

    @SubscribeEvent
    public static void fall(LivingFallEvent event) {
        LivingEntity e = event.getEntity();
        int bouncy = amp(e, ModEffects.BOUNCY);
        // Sneaking opts out of the bounce, and the fall does normal damage.
        if (bouncy < 0 || e.isShiftKeyDown()) return;

        // Any fall taken with bouncy while not sneaking does no damage, including short falls that
        // don't bounce.
        event.setDamageMultiplier(0f);
        if (event.getDistance() > 2f) {
            Vec3 v = e.getDeltaMovement();
            // Upward speed grows with fall distance and is capped at 1.4. A 10-block fall at
            // amplifier 0 gives 0.25 + 10 * 0.06 = 0.85. Setting hurtMarked forces the changed
            // velocity to be sent to the client.
            e.setDeltaMovement(v.x, Math.min(1.4, 0.25 + event.getDistance() * 0.06 * (1 + bouncy * 0.3)), v.z);
            e.hurtMarked = true;
        }
    }

    /** Undead ignore a disguised target unless it was the last one to hurt them. */
    @SubscribeEvent
    public static void target(LivingChangeTargetEvent event) {
        LivingEntity target = event.getNewAboutToBeSetTarget();
        LivingEntity mob = event.getEntity();
        if (target == null || !target.hasEffect(ModEffects.UNDEAD_DISGUISE)
                || !mob.getType().is(EntityTypeTags.UNDEAD)) {
            return;
        }
        if (mob.getLastHurtByMob() == target) return; // retaliation is allowed
        // Cancelling keeps the mob's previous target instead of switching to the disguised entity.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void tick(EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof LivingEntity e)) return;
        if (e.hasEffect(ModEffects.WATER_WALKING) && !e.isShiftKeyDown()) {
            Level level = e.level();
            // feet samples just above the entity's feet and under samples just below them, so the
            // code can tell standing in water from standing on it.
            BlockPos feet = BlockPos.containing(e.getX(), e.getY() + 0.05, e.getZ());
            BlockPos under = BlockPos.containing(e.getX(), e.getY() - 0.05, e.getZ());
            Vec3 v = e.getDeltaMovement();
            if (level.getFluidState(feet).is(FluidTags.WATER)) {
                if (!level.getFluidState(feet.above()).isEmpty()) return; // deep water: swim normally
                // When the water is one block deep at the feet, a lift of at least 0.12 per tick
                // raises the entity to the surface.
                e.setDeltaMovement(v.x, Math.max(v.y, 0.12), v.z);
            } else if (v.y < 0 && level.getFluidState(under).is(FluidTags.WATER)) {
                // When falling onto a water surface, the downward speed is zeroed, the entity is
                // marked on ground and fall distance is reset. This lets it stand on the water
                // without building up fall damage.
                e.setDeltaMovement(v.x, 0, v.z);
                e.setOnGround(true);
                e.resetFallDistance();
            }
        }
    }
}
