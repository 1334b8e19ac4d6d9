/*
 * Plays anvil forging with the hammer through a Game. start sets up the anvil, both hands and the
 * inventory, then clicks. strike and quench play each phase by reading the client prediction in
 * ForgeClient, while ForgeManager on the server is checked for the run, the messages and the item
 * it leaves. The main test repeats phases until the client run ends; the others cover refused
 * starts and a temper broken by walking away.
 */
package ralvavik.paoalchemy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import ralvavik.paoalchemy.Game;
import ralvavik.paoalchemy.block.CauldronTier;
import ralvavik.paoalchemy.forge.ForgeManager;
import ralvavik.paoalchemy.item.BottleType;
import ralvavik.paoalchemy.registry.ModComponents;
import ralvavik.paoalchemy.registry.ModEffects;
import ralvavik.paoalchemy.registry.ModItems;

/** Job 10: anvil forging with the smith hammer, predicted on the client and run by the server. */
class ForgeTest {
    /**
     * The anvil takes the spot right under Game.POT, where a cauldron test puts its campfire; no
     * cauldron is placed here.
     */
    private static final BlockPos ANVIL = new BlockPos(0, 0, 2);
    private final Game game = new Game();

    /** Hammer in hand, the base in the offhand, the materials in the inventory; then the anvil is clicked. */
    private void start(ItemStack base, Item material, int count) {
        // A fresh anvil is placed and aimed at on every call, so one test can call start several
        // times. The materials go into the server inventory, and one tick follows the click before
        // anything is checked.
        game.place(ANVIL, Blocks.ANVIL);
        game.lookAt(ANVIL);
        game.hold(InteractionHand.OFF_HAND, base);
        game.hold(ModItems.HAMMER.get());
        game.sp().getInventory().add(new ItemStack(material, count));
        game.click(ANVIL);
        game.tick(1);
    }

    /** Holds use until the client's needle is in the zone, then lets go. */
    private void strike() {
        // Holds use and ticks until the charge is at least 2 and power(0) lies within a third of
        // zoneWidth of zone(0), then releases. After 200 ticks it releases anyway.
        game.use();
        for (int i = 0; i < 200; i++) {
            game.tick(1);
            if (ForgeClient.charge(0) >= 2
                    && Math.abs(ForgeClient.power(0) - ForgeClient.zone(0)) < ForgeClient.sim().zoneWidth / 3) break;
        }
        game.mc.gameMode.releaseUsingItem(game.mc.player);
    }

    /** Holds while the quench marker is below the zone's centre, until the quench is over. */
    private void quench() {
        // The loop stops when the client run ends, the phase leaves quench or the next heat
        // begins. Inside, use is held while power(1) is under quenchZone(0) and let go otherwise,
        // switching only on a change so a held use is not restarted each tick.
        int heat = ForgeClient.sim().heat;
        for (int i = 0; i < 400 && ForgeClient.active() && ForgeClient.sim().phase == ForgeManager.PHASE_QUENCH
                && ForgeClient.sim().heat == heat; i++) {
            boolean hold = ForgeClient.power(1) < ForgeClient.quenchZone(0);
            if (hold && !game.mc.player.isUsingItem()) game.use();
            if (!hold && game.mc.player.isUsingItem()) game.mc.gameMode.releaseUsingItem(game.mc.player);
            game.tick(1);
        }
        // Releasing here keeps a held use from carrying into the next strike.
        game.mc.gameMode.releaseUsingItem(game.mc.player);
    }

    @Test
    void strikesAndQuenchesForgeTheResult() {
        // Five iron ingots turn the copper cauldron in the offhand into an iron one, as the end of
        // the test checks.
        start(new ItemStack(ModItems.CAULDRONS.get(CauldronTier.COPPER).get()), Items.IRON_INGOT, 5);
        assertTrue(ForgeManager.isForging(game.sp()));
        assertTrue(ForgeClient.active());
        // A frame must be rendered before the cutout buffer holds any vertices whose tint can be
        // checked.
        game.mc.renderFrame(0);
        assertTrue(game.mc.renderBuffers().bufferSource().get(RenderType.cutout()).stream()
                .anyMatch(v -> v.r == 255 && v.g < 160 && v.b < v.g), "the piece on the anvil glows hot");
        assertTrue(game.sp().getInventory().items.stream().noneMatch(s -> s.is(Items.IRON_INGOT)), "materials taken");

        // After each phase the client step must have grown, or the run must be gone, so a phase
        // that makes no progress fails the test instead of looping forever.
        while (ForgeClient.active()) {
            int step = ForgeClient.sim().step;
            if (ForgeClient.sim().phase == ForgeManager.PHASE_STRIKE) strike();
            else quench();
            assertTrue(ForgeClient.sim() == null || ForgeClient.sim().step > step);
        }
        // One more tick lets the finish arrive before the message, the upgraded offhand item and
        // the ended server run are checked.
        game.tick(1);
        assertEquals("message.paoalchemy.forge.done", game.message());
        assertTrue(game.sp().getOffhandItem().is(ModItems.CAULDRONS.get(CauldronTier.IRON).get()));
        assertFalse(ForgeManager.isForging(game.sp()));
    }

    @Test
    void startIsRefusedWithAReason() {
        // Each refused start reuses the same anvil spot, and none of them leaves the player
        // forging, which the last line confirms.
        start(ItemStack.EMPTY, Items.STICK, 1);
        assertEquals("message.paoalchemy.forge.hold", game.message());
        start(new ItemStack(Items.STICK), Items.STICK, 1);
        assertEquals("message.paoalchemy.forge.nothing", game.message());
        start(new ItemStack(ModItems.CAULDRONS.get(CauldronTier.COPPER).get()), Items.STICK, 1);
        assertEquals("message.paoalchemy.forge.missing", game.message());
        // Marking the brew as already tempered is what makes the glowstone temper be refused.
        ItemStack tempered = brew();
        tempered.set(ModComponents.TEMPERED.get(), true);
        start(tempered, Items.GLOWSTONE_DUST, 1);
        assertEquals("message.paoalchemy.forge.tempered", game.message());
        assertFalse(ForgeManager.isForging(game.sp()));
    }

    @Test
    void walkingOffBreaksATemper() {
        // Glowstone on an untempered brew starts a temper. Moving to (10, 0, 10), far from the
        // anvil at (0, 0, 2), must end it as failed within two ticks and empty the offhand.
        start(brew(), Items.GLOWSTONE_DUST, 1);
        assertTrue(ForgeManager.isForging(game.sp()));
        game.mc.player.moveTo(10, 0, 10, 0, 0);
        game.tick(2);
        assertFalse(ForgeManager.isForging(game.sp()));
        assertFalse(ForgeClient.active());
        assertEquals("message.paoalchemy.forge.failed", game.message());
        assertTrue(game.sp().getOffhandItem().isEmpty(), "the brew broke");
    }

    /**
     * A vial brew holding only bouncy for 600 ticks, the base both temper tests use.
     */
    private static ItemStack brew() {
        ItemStack stack = new ItemStack(ModItems.BREWS.get(BottleType.VIAL).get());
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.empty(), Optional.empty(),
                List.of(new MobEffectInstance(ModEffects.BOUNCY, 600))));
        return stack;
    }
}
