/*
 * Feeds A to Z key presses to StirPredict during the letter and memory stir modes, and keeps the
 * same letters from triggering other bindings or screens. key only forwards a press to
 * StirPredict.key if a ladle is in the main hand, no screen is open and the local player is the
 * stirrer. Letters bound to movement keys are skipped. Each tick, tick drains and releases
 * letter-bound non-movement mappings while a started stir is targeted or StirLock is locked.
 * screen cancels newly opened screens except pause and death in those same states, or while the
 * forge is active.
 */
package ralvavik.paoalchemy.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.item.LadleItem;

// Letter-key input for the keyed stir modes,
// also stops screens from opening while stirring.
@EventBusSubscriber(modid = "paoalchemy", value = Dist.CLIENT)
public class StirInput {

    /**
     * Any started stir under target, whatever its mode or stirrer, counts as blocking.
     */
    private static AlchemyCauldronBlockEntity blocking(Minecraft mc) {
        if (mc.player == null) return null;
        AlchemyCauldronBlockEntity be = StirHud.target(mc);
        return be != null && be.isStirStarted() ? be : null;
    }

    /**
     * The stirring cauldron to send letter keys to: keyboard or memory mode,
     * ladle in the main hand and no screen open.
     */
    private static AlchemyCauldronBlockEntity active(Minecraft mc) {
        if (mc.screen != null || mc.player == null) return null;
        if (!(mc.player.getMainHandItem().getItem() instanceof LadleItem)) return null;
        AlchemyCauldronBlockEntity be = blocking(mc);
        return be != null && (be.mode() == AlchemyCauldronBlockEntity.MODE_LETTERS
                || be.mode() == AlchemyCauldronBlockEntity.MODE_MEMORY) ? be : null;
    }

    /** The stir keys: A to Z, nothing else. */
    private static boolean isLetter(int key) {
        // Relies on the A to Z key codes being one contiguous range.
        return key >= InputConstants.KEY_A && key <= InputConstants.KEY_Z;
    }

    private static boolean isMovement(Minecraft mc, KeyMapping km) {
        return km == mc.options.keyUp || km == mc.options.keyDown
                || km == mc.options.keyLeft || km == mc.options.keyRight
                || km == mc.options.keyJump || km == mc.options.keyShift
                || km == mc.options.keySprint;
    }

    /** Whether the key is bound to one of the movement mappings. */
    private static boolean isMovementKey(Minecraft mc, int key) {
        for (KeyMapping km : mc.options.keyMappings) {
            // Only keyboard bindings are compared; movement bound to a mouse button never matches.
            if (isMovement(mc, km) && km.getKey().getType() == InputConstants.Type.KEYSYM
                    && km.getKey().getValue() == key) return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void key(InputEvent.Key event) {
        // Only first presses count; repeats and releases are dropped.
        if (event.getAction() != InputConstants.PRESS || !isLetter(event.getKey())) return;
        Minecraft mc = Minecraft.getInstance();
        AlchemyCauldronBlockEntity be = active(mc);
        if (be == null || !be.isStirrer(mc.player)) return;

        // letters bound to movement are not stir input
        if (!isMovementKey(mc, event.getKey())) {
            // The letter index is the key code minus KEY_A, so D sends 3.
            StirPredict.key(be, event.getKey() - InputConstants.KEY_A);
        }
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        if (blocking(mc) == null && !StirLock.isLocked()) return;
        for (KeyMapping km : mc.options.keyMappings) {
            InputConstants.Key key = km.getKey();
            // Movement mappings are left alone here; StirLock clears movement input separately.
            if (isMovement(mc, km) || key.getType() != InputConstants.Type.KEYSYM
                    || !isLetter(key.getValue())) continue;
            // drain and release letter-bound mappings so they don't fire while stirring
            while (km.consumeClick()) { }
            // Releasing the held state stops a letter-bound action that was already down from
            // carrying on.
            km.setDown(false);
        }
    }

    @SubscribeEvent
    public static void screen(ScreenEvent.Opening event) {
        Minecraft mc = Minecraft.getInstance();
        // A screen opened while another screen is already up is not blocked, and neither is a
        // screen for a dying player.
        if (event.getNewScreen() == null || event.getNewScreen() instanceof PauseScreen
                || event.getNewScreen() instanceof DeathScreen
                || mc.screen != null || mc.player == null || mc.player.isDeadOrDying()) return;
        if (blocking(mc) != null || StirLock.isLocked() || ForgeClient.active()) event.setCanceled(true);
    }
}
