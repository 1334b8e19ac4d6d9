/*
 * Runs one forging session per player on the server, keyed by the player's UUID. start matches the
 * offhand item against data recipes first, then ladle repair, then brew tempering; it takes the
 * materials, wears the hammer, fills in the ForgeSim timing and stores the session. input checks
 * each client action and passes it to apply, which advances the simulation, plays feedback, and
 * then either sends the new state or calls finish. finish hands out the result or reports the
 * failure, and tick ends sessions whose conditions no longer hold. The static power, quench and
 * zone functions are pure maths that depend only on their arguments.
 */
package ralvavik.paoalchemy.forge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import ralvavik.paoalchemy.Config;
import ralvavik.paoalchemy.item.BrewItem;
import ralvavik.paoalchemy.item.HammerItem;
import ralvavik.paoalchemy.item.LadleItem;
import ralvavik.paoalchemy.network.ForgeStatePayload;
import ralvavik.paoalchemy.registry.ModComponents;

/**
 * Server-side forging sessions. State changes are sent to the forging player;
 * other nearby players get the sounds and particles.
 */
@EventBusSubscriber(modid = "paoalchemy")
public class ForgeManager {
    /**
     * Event codes carried in ForgeStatePayload to tell the forging player what just happened.
     */
    public static final int EVENT_NONE = 0;
    public static final int EVENT_START = 1;
    public static final int EVENT_HIT = 2;
    public static final int EVENT_MISS = 3;
    public static final int EVENT_FAIL = 4;
    public static final int EVENT_SUCCESS = 5;
    public static final int EVENT_PERFECT = 6;
    public static final int EVENT_QUENCHED = 8;

    /** Three misses end the session as a failure. */
    public static final int MAX_MISSES = 3;
    /**
     * Target number of blows per heat; start divides the recipe's hit count by this to choose how
     * many heats the session has.
     */
    public static final int HITS_PER_HEAT = 4;

    /**
     * Compared with sim.phase to tell whether the piece is being struck or quenched.
     */
    public static final int PHASE_STRIKE = 1;
    public static final int PHASE_QUENCH = 2;

    /** Triangle wave between 0 and 1 over the given period. */
    public static float power(float charge, float period) {
        // The charge is measured in periods and folded into the range 0 to 2, so the output rises
        // and then falls; for example charge 30 and period 20 give 1.5, and the function returns
        // 0.5. Any period below 1 is treated as 1.
        float phase = (charge / Math.max(1.0f, period)) % 2.0f;
        return phase < 1.0f ? phase : 2.0f - phase;
    }

    public static final float QUENCH_FILL = 60.0f;
    public static final float QUENCH_OUT = 60.0f;

    public static float quenchWidth(int heat) {
        // The zone narrows by 0.03 per heat, from 0.38 at heat 0 to 0.26 at heat 4, and never goes
        // below 0.24 (heat 5 would give 0.23).
        return Math.max(0.24f, 0.38f - 0.03f * heat);
    }

    /** Deterministic drift of the quench zone centre: a slow primary swing,
     *  speeding up with each heat, offset by the seed. */
    public static float quenchCenter(long seed, int start, int heat, float time) {
        // t counts the ticks since the zone started, so the same seed, start, heat and time always
        // give the same centre.
        float t = time - start;
        float speed = 1.0f + 0.18f * heat;
        // The low 10 bits of the seed give a phase offset from 0 up to about 6.28.
        float phase = (seed & 1023) / 163.0f;
        // The two sines keep the wave between 0.10 and 0.90 before clamping.
        float wave = 0.5f + 0.27f * (float) Math.sin(t * 0.035f * speed + phase)
                + 0.13f * (float) Math.sin(t * 0.090f * speed + phase * 2.7f);
        float half = quenchWidth(heat) / 2.0f;
        // The result is clamped so the whole zone stays inside 0 to 1; at heat 0 the half width is
        // 0.19, so the centre stays within 0.19 to 0.81.
        return Math.max(half, Math.min(1.0f - half, wave));
    }

    /** One tick of the quench marker: holding pushes it up, releasing lets it fall. */
    public static float[] quenchStep(float pos, float vel, boolean hold) {
        // The velocity is nudged by 0.008 per tick, then damped by 0.88 and capped at 0.04 either
        // way. Holding from rest gives a first step of 0.00704, and steady holding reaches the
        // 0.04 cap.
        vel += hold ? 0.008f : -0.008f;
        vel = Math.max(-0.04f, Math.min(0.04f, vel * 0.88f));
        pos += vel;
        // At either end the position is clamped and the velocity is zeroed, so the marker stops at
        // the edge instead of bouncing.
        if (pos < 0.0f || pos > 1.0f) {
            pos = Math.max(0.0f, Math.min(1.0f, pos));
            vel = 0.0f;
        }
        // Returns a new two-element array holding the position and then the velocity; the caller
        // keeps both for the next tick.
        return new float[] {pos, vel};
    }

    /** Hashed zone position for jump segment k. */
    private static float hashPos(long seed, long k, float width) {
        // Rounds of multiplying and xor-shifting scramble the seed and segment index, so each
        // segment gets a position that looks unrelated to the one before but can be repeated
        // exactly.
        long z = seed + k * -7046029254386353131L;
        z = (z ^ (z >>> 30)) * -4658895280553007687L;
        z = (z ^ (z >>> 27)) * -7723592293110705685L;
        z = z ^ (z >>> 31);
        // The top 24 bits become a fraction u in [0, 1).
        float u = (z >>> 40) / (float) (1 << 24);
        // The zone is kept above 0.15 and fully inside 1.0; with width 0.3 the centre falls
        // between 0.30 and 0.85. If the width leaves no room, the centre is lo.
        float lo = 0.15f + width / 2.0f;
        float hi = 1.0f - width / 2.0f;
        return lo + u * Math.max(0.0f, hi - lo);
    }

    /** Zone centre that jumps to a new position every segment, easing over 6 ticks. */
    public static float zoneCenter(long seed, int zoneStart, int segment, float width, float time) {
        // Times before zoneStart count as 0, so the zone sits at its first position.
        float local = Math.max(0.0f, time - zoneStart);
        // k is the segment index and in is the number of ticks into it. With segment 40 and 83
        // ticks elapsed, k is 2 and in is 3.
        long k = (long) Math.floor(local / segment);
        float in = local - k * segment;
        float cur = hashPos(seed, k, width);
        // The first segment has no earlier position to ease from, and after 6 ticks the move is
        // finished.
        if (k == 0 || in >= 6.0f) {
            return cur;
        }
        float t = in / 6.0f;
        // Smoothstep easing: in the example, t = 0.5 stays 0.5, so the centre is halfway between
        // segment 1's position and segment 2's.
        t = t * t * (3.0f - 2.0f * t);
        float prev = hashPos(seed, k - 1, width);
        return prev + (cur - prev) * t;
    }

    /** Server-side state of one forging session. */
    private static final class Session {
        /**
         * base is a one-item copy of the offhand item at start and is compared against the offhand
         * later; result is what a successful forge hands out.
         */
        ServerLevel level;
        BlockPos pos;
        ItemStack base;
        ItemStack result;
        /**
         * Set only for tempering, where a failure also destroys the brew.
         */
        boolean breakOnFail;
        boolean repair;
        final ForgeSim sim = new ForgeSim();
    }

    /**
     * At most one session per player UUID; isForging and the input path both look sessions up
     * here.
     */
    private static final Map<UUID, Session> SESSIONS = new HashMap<>();

    /** Suppress right-click anvil fiddling with a hammer in hand. */
    @SubscribeEvent
    public static void rightClick(PlayerInteractEvent.RightClickBlock event) {
        if (event.getItemStack().getItem() instanceof HammerItem
                && event.getLevel().getBlockState(event.getPos()).is(BlockTags.ANVIL)) {
            // Denies the anvil's own block use while a hammer is held.
            event.setUseBlock(TriState.FALSE);
        }
    }

    /**
     * Sums matching counts across every stack in the inventory's main item list; the offhand is a
     * separate list and is not counted.
     */
    private static boolean has(Player player, ForgeData.Material m) {
        int have = 0;
        for (ItemStack s : player.getInventory().items) {
            if (m.ingredient().test(s)) {
                have += s.getCount();
            }
        }
        return have >= m.count();
    }

    /**
     * Removes the required count from matching stacks in slot order. It is called only after has
     * passed, so the loop normally ends with left at zero.
     */
    private static void take(Player player, ForgeData.Material m) {
        int left = m.count();
        for (ItemStack s : player.getInventory().items) {
            if (left <= 0) {
                return;
            }
            if (!m.ingredient().test(s)) {
                continue;
            }
            int t = Math.min(left, s.getCount());
            s.shrink(t);
            left -= t;
        }
    }

    public static boolean isForging(Player player) {
        return SESSIONS.containsKey(player.getUUID());
    }

    public static void start(ServerPlayer player, BlockPos pos) {
        // A second start while a session is running is ignored.
        if (isForging(player)) {
            return;
        }
        ItemStack off = player.getOffhandItem();
        if (off.isEmpty()) {
            player.displayClientMessage(Component.translatable("message.paoalchemy.forge.hold"), true);
            return;
        }
        Session s = new Session();
        List<ForgeData.Material> mats = null;
        // missing records that some route matched the offhand item but lacked materials, so the
        // player gets the missing message rather than nothing.
        boolean missing = false;
        // data recipes are tried first
        for (ForgeData.Recipe r : ForgeData.RECIPES.all()) {
            if (!r.base().test(off)) {
                continue;
            }
            // The first recipe whose base matches and whose materials are all present wins; a
            // matching recipe without materials lets later recipes still be tried.
            if (r.materials().stream().allMatch(m -> has(player, m))) {
                mats = r.materials();
                s.result = r.result().copy();
                s.sim.needed = r.hits();
                break;
            }
            missing = true;
        }
        // Repair applies only to damaged ladles. It costs one of the tier's repair material, gives
        // back a fully repaired copy, and needs 5 hits.
        if (mats == null && off.getItem() instanceof LadleItem ladle && off.isDamaged()) {
            ForgeData.Material m = new ForgeData.Material(ladle.tier().repair(), 1);
            if (has(player, m)) {
                mats = List.of(m);
                s.result = off.copyWithCount(1);
                s.result.setDamageValue(0);
                s.sim.needed = 5;
                s.repair = true;
            } else {
                missing = true;
            }
        }
        // Ruined brews are skipped, and an already tempered brew stops here with its own message.
        if (mats == null && off.getItem() instanceof BrewItem
                && !off.getOrDefault(ModComponents.RUINED.get(), false)) {
            if (off.getOrDefault(ModComponents.TEMPERED.get(), false)) {
                player.displayClientMessage(Component.translatable("message.paoalchemy.forge.tempered"), true);
                return;
            }

            ForgeData.Temper t = pickTemper(player, off);
            if (t != null) {
                mats = List.of(new ForgeData.Material(t.material(), 1));
                s.result = temper(off, t);
                s.sim.needed = t.hits();
                s.breakOnFail = true;
            } else {
                missing = true;
            }
        }
        // Nothing has been taken yet, so an early return costs the player nothing.
        if (mats == null) {
            player.displayClientMessage(
                    Component.translatable(missing ? "message.paoalchemy.forge.missing" : "message.paoalchemy.forge.nothing"), true);
            return;
        }
        // Materials are consumed when the session starts and are not returned on failure.
        mats.forEach(m -> take(player, m));

        // heating and striking wears the hammer
        player.getMainHandItem().hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        s.level = player.serverLevel();
        s.pos = pos.immutable();
        s.base = off.copyWithCount(1);

        ForgeSim sim = s.sim;
        // A repair needs at least one heat and anything else at least two. Hits are spread evenly
        // and rounded up: 10 hits give round(2.5) = 3 heats, 4 per heat, and needed becomes 12
        // with a heat total of 180 ticks. Repair's 5 hits give 1 heat of 5.
        sim.heats = Math.max(s.repair ? 1 : 2, Math.round(sim.needed / (float) HITS_PER_HEAT));
        sim.perHeat = (sim.needed + sim.heats - 1) / sim.heats;
        sim.needed = sim.perHeat * sim.heats;
        sim.heatTotal = 60 + sim.perHeat * 30; // 3 s plus 1.5 s per blow
        // The config values are in seconds and are converted to ticks at 20 per second.
        sim.needleTicks = (float) (Config.FORGE_NEEDLE.get() * 20.0);
        sim.jumpTicks = (float) (Config.FORGE_ZONE_JUMP.get() * 20.0);
        sim.jumpStepTicks = (float) (Config.FORGE_ZONE_JUMP_STEP.get() * 20.0);
        sim.jumpMinTicks = (float) (Config.FORGE_ZONE_JUMP_MIN.get() * 20.0);
        sim.sessionSeed = player.getRandom().nextLong();
        sim.beginStrike(s.level.getGameTime());

        // The session is stored before the first state is sent, so input from the client can find
        // it.
        SESSIONS.put(player.getUUID(), s);
        // A null player means the start sound goes to everyone nearby, the smith included; later
        // sounds pass the smith, who is left out of them.
        s.level.playSound(null, pos, SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS, 0.7f, 0.8f);
        send(player, s, EVENT_START, true);
    }

    /** First temper the player has material for that targets one of the brew's
     *  effects, else the first untargeted one. */
    private static ForgeData.Temper pickTemper(Player player, ItemStack brew) {
        List<MobEffectInstance> effects = new ArrayList<>();
        brew.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)
                .getAllEffects().forEach(effects::add);
        // A brew with no effects has nothing to temper, which start reports as missing material.
        if (effects.isEmpty()) {
            return null;
        }
        ForgeData.Temper fallback = null;
        // Tempers are tried in registry order, and only those whose material the player holds
        // count. A targeted temper that matches returns at once, so it beats an untargeted one
        // found earlier.
        for (ForgeData.Temper t : ForgeData.TEMPERS.all()) {
            if (!has(player, new ForgeData.Material(t.material(), 1))) {
                continue;
            }
            if (t.effect() == null) {
                if (fallback == null) fallback = t;   // untargeted temper
                continue;
            }
            if (effects.stream().anyMatch(e -> e.getEffect().is(t.effect()))) {
                return t;
            }
        }
        return fallback;
    }

    /** The brew with the targeted effects boosted by the temper's amplifier and duration. */
    private static ItemStack temper(ItemStack brew, ForgeData.Temper t) {
        PotionContents pc = brew.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
        List<MobEffectInstance> out = new ArrayList<>();
        for (MobEffectInstance e : pc.getAllEffects()) {
            // An untargeted temper boosts every effect; a targeted one boosts only its own effect.
            if (t.effect() == null || e.getEffect().is(t.effect())) {
                // instant effects have no duration to scale
                int dur = e.getEffect().value().isInstantenous() ? e.getDuration()
                        : Math.round(e.getDuration() * t.duration());
                out.add(new MobEffectInstance(
                        e.getEffect(), dur,
                        Math.min(4, e.getAmplifier() + t.amplifier()),
                        e.isAmbient(), e.isVisible(), e.showIcon()));
            } else {
                // Effects the temper does not target are kept as unchanged copies.
                out.add(new MobEffectInstance(e));
            }
        }
        ItemStack result = brew.copyWithCount(1);
        // The potion reference is dropped and every effect is stored as a custom effect, so
        // base-potion effects are not listed twice. The custom colour is kept.
        result.set(DataComponents.POTION_CONTENTS,
                new PotionContents(Optional.empty(), pc.customColor(), out));
        result.set(ModComponents.TEMPERED.get(), true);
        return result;
    }

    /** Particles for the other nearby players; the smith is left out. */
    private static void others(Session s, ServerPlayer player, ParticleOptions type,
            Vec3 at, int count, double spread, double speed) {
        // Only players within 32 blocks (1024 squared), other than the smith, are sent particles.
        // The vertical spread is 0.4 of the horizontal.
        for (ServerPlayer p : s.level.players()) {
            if (p != player && p.distanceToSqr(at) < 1024.0) {
                s.level.sendParticles(p, type, false, at.x, at.y, at.z,
                        count, spread, spread * 0.4, spread, speed);
            }
        }
    }

    public static void input(ServerPlayer player, int step, int kind) {
        Session s = SESSIONS.get(player.getUUID());
        if (s == null) {
            return;
        }
        // A step that does not match, or a kind the simulation rejects, changes nothing; the
        // current state is sent back with snap set so the client can resync.
        if (step != s.sim.step || !s.sim.valid(kind)) {
            send(player, s, EVENT_NONE, true);
            return;
        }
        apply(player, s, kind, false);
    }

    private static void apply(ServerPlayer player, Session s, int kind, boolean force) {
        // The simulation advances first, so the checks below read its updated phase and hit count.
        int r = s.sim.apply(kind, s.level.getGameTime());
        Vec3 top = Vec3.atCenterOf(s.pos).add(0.0, 0.55, 0.0);
        switch (kind) {
            case ForgeSim.HIT, ForgeSim.PERFECT -> {
                s.level.playSound(player, s.pos, SoundEvents.ANVIL_USE, SoundSource.PLAYERS,
                        0.55f, 0.9f + s.sim.hits * 0.03f);
                others(s, player, ParticleTypes.LAVA, top, 3, 0.1, 0.0);
                others(s, player, ParticleTypes.CRIT, top, kind == ForgeSim.PERFECT ? 20 : 10, 0.15, 0.25);
                // Landing the final blow of a heat moves the simulation into the quench phase, and
                // the splash marks that change.
                if (s.sim.phase == PHASE_QUENCH) {
                    // the heat is done: the piece goes into the quench
                    s.level.playSound(player, s.pos, SoundEvents.GENERIC_SPLASH,
                            SoundSource.PLAYERS, 0.6f, 1.2f);
                }
            }
            case ForgeSim.MISS, ForgeSim.COOL, ForgeSim.QUENCH_MISS -> {
                s.level.playSound(player, s.pos, SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 0.35f, 1.5f);
                others(s, player, ParticleTypes.SMOKE, top, 6, 0.15, 0.01);
            }
            // Every other kind, such as QUENCH_DONE, ends the smith's item use and plays the hiss.
            default -> {
                player.stopUsingItem();
                s.level.playSound(player, s.pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.PLAYERS, 0.7f, 1.3f);
                others(s, player, ParticleTypes.CLOUD, top.add(0.0, 0.15, 0.0), 12, 0.15, 0.03);
            }
        }
        // Any result other than RUNNING ends the session, and only DONE counts as success.
        if (r == ForgeSim.RUNNING) {
            send(player, s, eventFor(kind), force);
        } else {
            finish(player, s, r == ForgeSim.DONE);
        }
    }

    private static int eventFor(int kind) {
        // MISS, COOL, QUENCH_MISS and any other kind are all reported as EVENT_MISS.
        return switch (kind) {
            case ForgeSim.HIT -> EVENT_HIT;
            case ForgeSim.PERFECT -> EVENT_PERFECT;
            case ForgeSim.QUENCH_DONE -> EVENT_QUENCHED;
            default -> EVENT_MISS;
        };
    }

    private static void finish(ServerPlayer player, Session s, boolean success) {
        // The session is removed first, so no further input or tick can reach it.
        SESSIONS.remove(player.getUUID());
        player.stopUsingItem();
        Vec3 top = Vec3.atCenterOf(s.pos).add(0.0, 0.55, 0.0);
        // the base item must still be in the offhand; otherwise the work is lost
        ItemStack off = player.getOffhandItem();
        // The result is handed out only if the same item and components are still in the offhand.
        boolean baseThere = ItemStack.isSameItemSameComponents(off, s.base);
        if (success && baseThere) {
            // One base item is used up. The result goes into the offhand if that slot is now
            // empty, otherwise into the inventory, and it is dropped if the inventory is full.
            off.shrink(1);
            if (player.getOffhandItem().isEmpty()) {
                player.setItemInHand(InteractionHand.OFF_HAND, s.result);
            } else if (!player.getInventory().add(s.result)) {
                player.drop(s.result, false);
            }
            s.level.playSound(player, s.pos, SoundEvents.SMITHING_TABLE_USE, SoundSource.PLAYERS, 1.0f, 1.0f);
            others(s, player, ParticleTypes.FLAME, top, 20, 0.2, 0.04);
            player.displayClientMessage(Component.translatable("message.paoalchemy.forge.done"), true);
        } else {
            // A failed temper destroys one brew. Failed recipes and repairs keep the base, but
            // their materials are already gone.
            if (s.breakOnFail && baseThere) {
                off.shrink(1); // a failed temper breaks the brew
                s.level.playSound(null, s.pos, SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            s.level.playSound(player, s.pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.8f, 1.0f);
            others(s, player, ParticleTypes.LARGE_SMOKE, top, 12, 0.2, 0.02);
            player.displayClientMessage(Component.translatable("message.paoalchemy.forge.failed"), true);
        }
        // With no session, send sends the inactive payload carrying the final event.
        send(player, null, success ? EVENT_SUCCESS : EVENT_FAIL, false);
    }

    private static void send(ServerPlayer player, Session s, int event, boolean snap) {
        // The payload carries the remaining heat ticks, floored at 0, and a copy of the simulation
        // taken at send time.
        PacketDistributor.sendToPlayer(player, s == null
                ? ForgeStatePayload.inactive(event)
                : new ForgeStatePayload(true, s.pos, s.base, event, snap,
                        (int) Math.max(0, s.sim.heatEnd - s.level.getGameTime()), s.sim.copy()));
    }

    /** Ends sessions whose smith strays; a heat left to go cold counts as a miss. */
    @SubscribeEvent
    public static void tick(ServerTickEvent.Post event) {
        if (SESSIONS.isEmpty()) {
            return;
        }
        // The keys are copied because finish removes entries while the loop runs.
        for (UUID id : new ArrayList<>(SESSIONS.keySet())) {
            Session s = SESSIONS.get(id);
            ServerPlayer p = event.getServer().getPlayerList().getPlayer(id);
            // A player who is no longer on the server loses the session quietly, with no finish
            // and nothing sent.
            if (p == null) {
                SESSIONS.remove(id);
                continue;
            }
            // The session continues only while the smith is alive, in the same level and within 5
            // blocks (25 squared) of the anvil centre, the anvil is still there, a hammer is in
            // the main hand, and the same base item is in the offhand.
            boolean ok = p.isAlive() && p.level() == s.level
                    && p.distanceToSqr(Vec3.atCenterOf(s.pos)) < 25.0
                    && s.level.getBlockState(s.pos).is(BlockTags.ANVIL)
                    && p.getMainHandItem().getItem() instanceof HammerItem
                    && ItemStack.isSameItemSameComponents(p.getOffhandItem(), s.base);
            if (!ok) {
                finish(p, s, false);
                continue;
            }
            // Striking more than 100 ticks (5 seconds) after the heat ends counts as a COOL miss,
            // and its state is sent with snap forced.
            if (s.sim.phase == PHASE_STRIKE && s.level.getGameTime() > s.sim.heatEnd + 100) {
                apply(p, s, ForgeSim.COOL, true);
            }
        }
    }
}
