package ralvavik.paoalchemy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.core.BlockPos;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.CalculatePlayerTurnEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;

// Locking of rotation and movement while stirring
@EventBusSubscriber(modid = "paoalchemy", value = Dist.CLIENT)
public class StirLock {

    private static BlockPos locked;

    public static boolean isLocked() {
        // An active forge locks too, even when no cauldron position is held.
        return locked != null || ForgeClient.active();
    }

    /** The cauldron we're bound to, null otherwise. */
    public static BlockPos lockedPos() {
        return locked;
    }

    private static boolean mine(Minecraft mc, AlchemyCauldronBlockEntity be) {
        return be != null && be.isStirStarted()
                && be.stirrer() != null && be.stirrer().equals(mc.player.getUUID());
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Cleared whenever there is no world or player, so the lock never survives leaving the
        // world.
        if (mc.player == null || mc.level == null) { locked = null; return; }

        // Releases on a stirrer change, finish or unload
        if (locked != null && (!(mc.level.getBlockEntity(locked) instanceof AlchemyCauldronBlockEntity be)
                || !mine(mc, be))) locked = null;

        // Bind to the targeted cauldron if the local player is stirring it
        if (locked == null) {
            AlchemyCauldronBlockEntity be = StirHud.target(mc);
            // Once bound, the lock holds even if the crosshair moves away, because target() checks
            // lockedPos first.
            if (mine(mc, be)) locked = be.getBlockPos();
        }
    }

    @SubscribeEvent
    public static void turn(CalculatePlayerTurnEvent event) {
        if (!isLocked()) return;
        // Vanilla computes the factor as sensitivity × 0.6 + 0.2, and -1/3 × 0.6 + 0.2 = 0.
        event.setMouseSensitivity(-1.0 / 3.0); // makes the turn factor zero, freezing the camera
        event.setCinematicCameraEnabled(false);
    }

    // blocks walking, jumping and sneaking
    @SubscribeEvent
    public static void movement(MovementInputUpdateEvent event) {
        if (!isLocked()) return;
        Input in = event.getInput();
        in.forwardImpulse = 0;
        in.leftImpulse = 0;
        in.right = in.left = in.down = in.up = false;
        in.jumping = false;
        in.shiftKeyDown = false;
    }
}
