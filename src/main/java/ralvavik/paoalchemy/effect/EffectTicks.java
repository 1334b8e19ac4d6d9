/*
 * Static behaviours for effects, each taking the affected entity and its amplifier. They pull
 * nearby items and experience orbs toward the entity, make nearby mobs glow, bonemeal random
 * blocks, knock the held item from a player's main hand, or teleport the entity to a random nearby
 * spot. Each one scales its radius, count or chance with the amplifier, and none keeps state
 * between calls.
 */
package ralvavik.paoalchemy.effect;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The ticking behaviours behind the mod's effects.
 */
public class EffectTicks {

    public static void magnetism(LivingEntity e, int amp) {
        // Radius is 4 blocks at amplifier 0, plus 2 per level.
        double r = 4 + amp * 2;
        AABB box = e.getBoundingBox().inflate(r);
        Vec3 center = e.position().add(0, e.getBbHeight() * 0.5, 0);
        for (Entity t : e.level().getEntitiesOfClass(Entity.class, box,
                x -> x instanceof ItemEntity || x instanceof ExperienceOrb)) {
            Vec3 dir = center.subtract(t.position());
            // Skips items within about 0.77 blocks of the centre, which also avoids normalising a
            // near-zero vector.
            if (dir.lengthSqr() < 0.6) continue;
            // Keeps 60% of the current velocity and adds 0.18 toward the centre on each call, so
            // the pull stays damped instead of speeding up without limit.
            t.setDeltaMovement(t.getDeltaMovement().scale(0.6).add(dir.normalize().scale(0.18)));
            t.hurtMarked = true;
        }
    }

    public static void echolocation(LivingEntity e, int amp) {
        // Radius is 16 blocks at amplifier 0, plus 8 per level. The filter excludes e itself.
        double r = 16 + amp * 8;
        for (Mob m : e.level().getEntitiesOfClass(Mob.class,
                e.getBoundingBox().inflate(r), mob -> mob != e)) {
            // Glowing lasts only 30 ticks with particles hidden, so mobs stay lit only while this
            // keeps being called.
            m.addEffect(new MobEffectInstance(MobEffects.GLOWING, 30, 0, false, false));
        }
    }

    /** Tries to bonemeal amp + 1 random blocks around the entity, showing the bonemeal particles on success. */
    public static void greenThumb(LivingEntity e, int amp) {
        if (!(e.level() instanceof ServerLevel level)) return;
        RandomSource rnd = level.random;
        for (int i = 0; i <= amp; i++) {
            // Picks a spot in a 7×3×7 box around the entity: -3 to 3 horizontally and -1 to 1
            // vertically.
            BlockPos pos = e.blockPosition().offset(rnd.nextInt(7) - 3, rnd.nextInt(3) - 1, rnd.nextInt(7) - 3);
            BlockState state = level.getBlockState(pos);
            if (state.getBlock() instanceof BonemealableBlock b
                    && b.isValidBonemealTarget(level, pos, state) && b.isBonemealSuccess(level, rnd, pos, state)) {
                b.performBonemeal(level, rnd, pos, state);
                level.levelEvent(1505, pos, 15);
            }
        }
    }

    public static void butterfingers(LivingEntity e, int amp) {
        if (!(e instanceof Player p) || p.isCreative()) return;
        // Drop chance is 4% per level per call; amplifier 1 gives 8%.
        if (e.getRandom().nextFloat() > 0.04f * (amp + 1)) return;
        ItemStack held = p.getMainHandItem();
        if (held.isEmpty()) return;
        // The hand is cleared before dropping so the stack is not left both in hand and on the
        // ground.
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        p.drop(held, true);
    }

    public static void blink(LivingEntity e, int amp) {
        RandomSource rnd = e.getRandom();
        // Teleport chance is 35% plus 15% per level; amplifier 2 gives 65%. From amplifier 5 the
        // threshold exceeds 1, so the teleport is attempted every call.
        if (rnd.nextFloat() > 0.35f + amp * 0.15f) return;
        // Half-width of the horizontal search area: 6 blocks at amplifier 0, plus 3 per level.
        double range = 6 + amp * 3;
        // Makes up to 16 attempts, because randomTeleport rejects unsuitable destinations, and
        // stops at the first success.
        for (int i = 0; i < 16; i++) {
            double x = e.getX() + (rnd.nextDouble() - 0.5) * 2 * range;
            double y = e.getY() + rnd.nextInt(7) - 3;
            double z = e.getZ() + (rnd.nextDouble() - 0.5) * 2 * range;
            if (e.randomTeleport(x, y, z, true)) {
                // Clears any fall distance built up before the jump, so it isn't applied as damage
                // on landing at the new spot.
                e.resetFallDistance();
                return;
            }
        }
    }
}
