/*
 * Runs one forging session as a state machine: beginStrike opens a strike heat whose difficulty
 * grows with finished heats, apply advances on each action that valid has accepted for the current
 * phase, and miss counts failures toward the fail limit. Strike phases end in a quench, and the
 * quench then starts the next heat or ends the session. copy, write and read duplicate or
 * serialize the state.
 */
package ralvavik.paoalchemy.forge;

import net.minecraft.network.FriendlyByteBuf;

/**
 * The forge state machine; a copy travels to the client with each state update.
 * A session alternates strike heats and quenches.
 */
public class ForgeSim {
    // actions (what the player's input becomes)
    public static final int HIT = 0;
    public static final int PERFECT = 1;
    public static final int MISS = 2;
    public static final int COOL = 3;
    public static final int QUENCH_MISS = 4;
    public static final int QUENCH_DONE = 5;

    // results
    public static final int RUNNING = 0;
    public static final int DONE = 1;
    public static final int FAILED = 2;

    public int needed;
    public int hits;
    public int misses;
    public int heatTotal;
    public int heat;                 // heats finished
    public int heats;
    public int perHeat;
    public int heatHits;
    public int segment;
    public int step;                 // monotonic input counter (stale-packet guard)
    public int phase = ForgeManager.PHASE_STRIKE;
    public long sessionSeed;
    public long seed;
    public long heatEnd;
    public float zoneWidth;
    public float period;
    public float needleTicks;
    public float jumpTicks;
    public float jumpStepTicks;
    public float jumpMinTicks;

    /** Derives the seed for the current step from the session seed. */
    private void reseed() {
        // Mixes step+1 into the session seed through three multiply-xorshift rounds, so the seed
        // depends only on sessionSeed and step.
        long z = sessionSeed + (step + 1L) * -7046029254386353131L;
        z = (z ^ (z >>> 30)) * -4658895280553007687L;
        z = (z ^ (z >>> 27)) * -7723592293110705685L;
        seed = z ^ (z >>> 31);
    }

    public void beginStrike(long now) {
        phase = ForgeManager.PHASE_STRIKE;
        heatHits = 0;
        heatEnd = now + heatTotal;
        // Shrinks 12% per finished heat, floored at 0.11: heat 0 gives 0.25, heat 3 about 0.170,
        // and from heat 7 (about 0.102) the floor applies.
        zoneWidth = Math.max(0.11f, 0.25f * (float) Math.pow(0.88, heat));
        // Shrinks 11% per heat but never below half of needleTicks; 0.89^6 is about 0.497, so the
        // floor holds from heat 6.
        period = Math.max(needleTicks * 0.5f, needleTicks * (float) Math.pow(0.89, heat));
        // E.g. jumpTicks 20, jumpStepTicks 2, jumpMinTicks 6 at heat 3 gives 14; never below 4.
        segment = Math.max(4, Math.round(Math.max(jumpMinTicks, jumpTicks - heat * jumpStepTicks)));
        reseed();
    }

    /**
     * Quench actions pass only in the quench phase, every other kind only in the strike phase.
     */
    public boolean valid(int kind) {
        boolean quench = kind == QUENCH_MISS || kind == QUENCH_DONE;
        return quench ? phase == ForgeManager.PHASE_QUENCH : phase == ForgeManager.PHASE_STRIKE;
    }

    /** Apply one validated action, advancing the machine. Returns DONE or
     *  FAILED when the session ends, RUNNING otherwise. */
    public int apply(int kind, long now) {
        // Incremented first so the reseed below yields a new seed per applied action.
        step++;
        switch (kind) {
            case HIT, PERFECT -> {
                // Capped at the hits still needed: with perHeat 5 and heatHits 4, a PERFECT adds
                // 1, so heatHits never passes perHeat.
                int gain = Math.min(kind == PERFECT ? 2 : 1, perHeat - heatHits);
                hits += gain;
                heatHits += gain;
                if (heatHits >= perHeat) {
                    heat++;
                    phase = ForgeManager.PHASE_QUENCH;
                } else {
                    // the zone narrows and the needle speeds up
                    zoneWidth = Math.max(0.10f, zoneWidth * 0.96f);
                    period = Math.max(needleTicks * 0.45f, period * 0.978f);
                }
                reseed();
                return RUNNING;
            }
            case MISS -> {
                // Shortens the heat window by 30, in the units of now, and also counts a miss.
                heatEnd -= 30L; // a missed blow costs time
                return miss();
            }
            case COOL -> {
                // Restarts the heat window at full length, yet still costs a miss.
                heatEnd = now + heatTotal;
                return miss();
            }
            case QUENCH_MISS -> {
                return miss();
            }
            default -> {
                // QUENCH_DONE: finish, or start the next heat
                if (heat >= heats) {
                    return DONE;
                }
                beginStrike(now);
                return RUNNING;
            }
        }
    }

    private int miss() {
        misses++;
        // Fails on the miss that brings the count to MAX_MISSES.
        return misses >= ForgeManager.MAX_MISSES ? FAILED : RUNNING;
    }

    public ForgeSim copy() {
        // All fields are primitives, so the copy shares no state with this one.
        ForgeSim c = new ForgeSim();
        c.needed = needed;
        c.hits = hits;
        c.misses = misses;
        c.heatTotal = heatTotal;
        c.heat = heat;
        c.heats = heats;
        c.perHeat = perHeat;
        c.heatHits = heatHits;
        c.segment = segment;
        c.step = step;
        c.phase = phase;
        c.sessionSeed = sessionSeed;
        c.seed = seed;
        c.heatEnd = heatEnd;
        c.zoneWidth = zoneWidth;
        c.period = period;
        c.needleTicks = needleTicks;
        c.jumpTicks = jumpTicks;
        c.jumpStepTicks = jumpStepTicks;
        c.jumpMinTicks = jumpMinTicks;
        return c;
    }

    public void write(FriendlyByteBuf buf) {
        // This order is the wire format; read must consume fields in the same order.
        buf.writeVarInt(needed);
        buf.writeVarInt(hits);
        buf.writeVarInt(misses);
        buf.writeVarInt(heatTotal);
        buf.writeVarInt(heat);
        buf.writeVarInt(heats);
        buf.writeVarInt(perHeat);
        buf.writeVarInt(heatHits);
        buf.writeVarInt(segment);
        buf.writeVarInt(step);
        buf.writeVarInt(phase);
        buf.writeLong(sessionSeed);
        buf.writeLong(seed);
        buf.writeFloat(zoneWidth);
        buf.writeFloat(period);
        buf.writeFloat(needleTicks);
        buf.writeFloat(jumpTicks);
        buf.writeFloat(jumpStepTicks);
        buf.writeFloat(jumpMinTicks);
    }

    public static ForgeSim read(FriendlyByteBuf buf) {
        ForgeSim c = new ForgeSim();
        c.needed = buf.readVarInt();
        c.hits = buf.readVarInt();
        c.misses = buf.readVarInt();
        c.heatTotal = buf.readVarInt();
        c.heat = buf.readVarInt();
        c.heats = buf.readVarInt();
        c.perHeat = buf.readVarInt();
        c.heatHits = buf.readVarInt();
        c.segment = buf.readVarInt();
        c.step = buf.readVarInt();
        c.phase = buf.readVarInt();
        c.sessionSeed = buf.readLong();
        c.seed = buf.readLong();
        c.zoneWidth = buf.readFloat();
        c.period = buf.readFloat();
        c.needleTicks = buf.readFloat();
        c.jumpTicks = buf.readFloat();
        c.jumpStepTicks = buf.readFloat();
        c.jumpMinTicks = buf.readFloat();
        return c;
    }
}
