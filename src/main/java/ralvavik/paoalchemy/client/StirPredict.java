package ralvavik.paoalchemy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.network.PacketDistributor;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.network.StirStepPayload;

// Input prediction.
/** Applies stir inputs locally before the server confirms them. */
public class StirPredict {

    /** The clock as the HUD last showed it, unless it drifted too far from now. */
    static double seenClock(AlchemyCauldronBlockEntity be) {
        double now = be.clock(0.5f);
        // For example, shownClock 100.3 against now 100.8 keeps 100.3. A value 2 or more away is
        // treated as stale and now is used.
        return Math.abs(be.shownClock - now) < 2.0 ? be.shownClock : now;
    }

    /**
     * Records a stir input locally, sends it to the server and plays the feedback.
     */
    static void input(AlchemyCauldronBlockEntity be, boolean hit, double t) {
        Minecraft mc = Minecraft.getInstance();
        // Read before predict(), so the payload carries the step this input was made on.
        int step = be.stirStep();
        be.predict(hit, t);

        PacketDistributor.sendToServer(new StirStepPayload(be.getBlockPos(), step, hit));
        be.localEffect(hit ? AlchemyCauldronBlockEntity.EVENT_STIR_HIT : AlchemyCauldronBlockEntity.EVENT_STIR_MISS);

        if (mc.level == null) return;
        if (hit) {
            mc.level.playLocalSound(be.getBlockPos(), SoundEvents.AMETHYST_BLOCK_CHIME,
                    SoundSource.BLOCKS, 1f, 0.8f + be.stirHits() * 0.15f, false);
        } else {
            mc.level.playLocalSound(be.getBlockPos(), SoundEvents.FIRE_EXTINGUISH,
                    SoundSource.BLOCKS, 0.6f, 1.4f, false);
            CameraFx.shake(0.7f);
        }
    }

    /** A click: the modes that use the mouse. */
    static void click(AlchemyCauldronBlockEntity be) {
        double t = seenClock(be);
        // Null means the input is ignored: nothing is predicted, sent or played.
        Boolean hit = be.decideClick(t);
        if (hit != null) input(be, hit, t);
    }

    /** A letter key (0 = a): the keyed modes. */
    static void key(AlchemyCauldronBlockEntity be, int letter) {
        double t = seenClock(be);
        Boolean hit = be.decideKey(letter, t);
        if (hit != null) input(be, hit, t);
    }
}
