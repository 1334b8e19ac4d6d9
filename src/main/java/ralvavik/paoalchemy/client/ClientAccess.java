/*
 * Lets shared code reach the client: it turns cauldron events into camera effects, opens the
 * grimoire screen, and passes stir and forge input to the client-side predictors. Each method acts
 * only for the local player or that player's own stir, so other players' actions do not move this
 * viewer's camera or state.
 */
package ralvavik.paoalchemy.client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.network.ForgeStatePayload;

/**
 * Client-only bridge from shared code (server-physical packet handlers, the cauldron block)
 * into the client-only UI.
 */
public class ClientAccess {

    /** Events a cauldron broadcasts to nearby clients. */
    public static void cauldronEvent(BlockPos pos, int id, UUID stirrer) {
        var mc = Minecraft.getInstance();
        if (mc.player == null) return;
        // A null stirrer never counts as this player, so those events only matter for the burst
        // case.
        boolean mine = stirrer != null && stirrer.equals(mc.player.getUUID());
        switch (id) {
            // Unknown ids match no case and do nothing.
            case AlchemyCauldronBlockEntity.EVENT_RUIN -> { if (mine) CameraFx.shake(1.1f); }
            case AlchemyCauldronBlockEntity.EVENT_STIR_MISS -> { if (mine) CameraFx.shake(0.7f); }
            case AlchemyCauldronBlockEntity.EVENT_READY -> { if (mine) CameraFx.pulse(1.0f); }
            //Shake scaled to the viewer's distance
            case AlchemyCauldronBlockEntity.EVENT_BURST -> {
                // Falls off linearly: at 7 blocks the shake is 1.8 × (1 − 7/14) = 0.9, and at 14
                // blocks or more there is none.
                double d = Math.sqrt(mc.player.distanceToSqr(Vec3.atCenterOf(pos)));
                if (d < 14) CameraFx.shake((float) (1.8 * (1 - d / 14)));
            }
        }
    }

    public static void openGrimoire(ItemStack stack) {
        Minecraft.getInstance().setScreen(new GrimoireScreen(stack, false));
    }

    public static void openGuide() {
        Minecraft.getInstance().setScreen(new GrimoireScreen(ItemStack.EMPTY, true));
    }
    public static void stirClick(AlchemyCauldronBlockEntity be, Player player) {
        // The block calls this for any clicking player; only the local player's clicks feed
        // prediction.
        if (player != Minecraft.getInstance().player) return;
        if (!be.isStirStarted() || !be.isStirrer(player)) return;
        StirPredict.click(be);
    }

    /** Feeds a missed input to the stir prediction at the current clock. */
    public static void stirTimeout(AlchemyCauldronBlockEntity be) {
        // Passing false records the input as missed, stamped with the block entity's clock at
        // offset 0.
        StirPredict.input(be, false, be.clock(0));
    }

    public static boolean isLocalPlayer(UUID id) {
        var mc = Minecraft.getInstance();
        // False when there is no player yet, so callers can use it before a world is loaded.
        return id != null && mc.player != null && id.equals(mc.player.getUUID());
    }

    public static void forgeRelease(LivingEntity entity, int charge) {
        // Other entities' releases are ignored, so only the local player's forge state changes.
        if (entity == Minecraft.getInstance().player) ForgeClient.release(charge);
    }

    public static boolean isForging() { return ForgeClient.active(); }

    public static void forgeState(ForgeStatePayload payload) { ForgeClient.update(payload); }
}
