/*
 * Plays the ladle minigame end to end. A Game brews a cauldron and a ladle click starts the stir.
 * The client copy of the cauldron then decides when clicks or key presses land, and the server
 * entity's hits, misses, steps and ruin are checked. JUnit makes a new instance per test, so each
 * test gets its own Game from the field.
 */
package ralvavik.paoalchemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.block.CauldronTier;
import ralvavik.paoalchemy.item.BottleType;
import ralvavik.paoalchemy.network.StirStepPayload;
import ralvavik.paoalchemy.registry.ModComponents;
import ralvavik.paoalchemy.registry.ModItems;

/** Job 4: the ladle stir minigame, predicted on the client and verified by the server. */
class StirTest {
    private final Game game = new Game();

    /** A brewed cauldron whose minigame the player started with a ladle. */
    private AlchemyCauldronBlockEntity started(CauldronTier tier) {
        // With the minigame on, the finished brew waits for a ladle, and the ladle click starts
        // the stir. One tick later the client copy must show the local player as the stirrer.
        AlchemyCauldronBlockEntity be = game.brewed(tier, Items.SLIME_BALL);
        game.hold(ModItems.LADLE.get());
        game.click(Game.POT);
        game.tick(1);
        assertTrue(be.isStirStarted());
        assertTrue(game.clientPot().isStirrer(game.mc.player));
        return be;
    }

    /** Ladle clicks after the cooldown, when the client sees the marker in (or out of) the zone. */
    private void clickWhen(boolean inZone) {
        // The six ticks cover the click cooldown. After that it ticks, at most 200 times, until
        // the client's decideClick at partial tick 0.5 matches the wanted outcome, and then
        // clicks, even if it never matched.
        game.tick(6);
        AlchemyCauldronBlockEntity client = game.clientPot();
        for (int i = 0; i < 200 && client.decideClick(client.clock(0.5f)) != inZone; i++) game.tick(1);
        game.click(Game.POT);
    }

    /** Hits every step of a started stir; returns the FOV of the frame after the finish. */
    private double finishedFov(AlchemyCauldronBlockEntity be) {
        // stirNeeded comes from the server entity. One tick after the last hit lets the finish
        // happen, and renderFrame(1) computes the FOV the callers compare with 70, the value kept
        // when camera effects are off.
        for (int i = 0; i < be.stirNeeded(); i++) clickWhen(true);
        game.tick(1);
        game.mc.renderFrame(1);
        return game.mc.lastFov.getFOV();
    }

    @Test
    void hitsInTheZoneMakeTheBrewReady() {
        AlchemyCauldronBlockEntity be = started(CauldronTier.COPPER);
        // Copper plays the bar mode and iron the letters mode, as lettersAreTypedOnTheKeyboard
        // shows.
        assertEquals(AlchemyCauldronBlockEntity.MODE_BAR, be.mode());
        assertTrue(finishedFov(be) < 70, "the finish pulses the FOV");
        assertFalse(be.isStirring());
        assertNotNull(be.recipe());
        assertEquals(0, be.stirMisses());
    }

    @Test
    void threeMissesRuinTheBrew() {
        AlchemyCauldronBlockEntity be = started(CauldronTier.COPPER);
        // Three clicks out of the zone ruin the brew, so pouring it gives a vial flagged ruined
        // and renamed to match.
        for (int i = 0; i < 3; i++) clickWhen(false);
        game.tick(1);
        assertTrue(be.isRuined());
        game.hold(ModItems.EMPTY.get(BottleType.VIAL).get());
        game.click(Game.POT);
        assertTrue(game.hand().get(ModComponents.RUINED.get()));
        assertEquals("Ruined Vial", game.hand().getHoverName().getString());
    }

    @Test
    void lettersAreTypedOnTheKeyboard() {
        AlchemyCauldronBlockEntity be = started(CauldronTier.IRON);
        assertEquals(AlchemyCauldronBlockEntity.MODE_LETTERS, be.mode());
        // letter() is an offset from A, so KEY_A plus it is the shown letter's key. This works
        // because the key codes for A to Z are consecutive.
        game.mc.pressKey(InputConstants.KEY_A + game.clientPot().letter());
        game.tick(1);
        assertEquals(1, be.stirHits());
        int shown = game.clientPot().letter();
        // The first pool letter other than the shown one, so this press must count as a miss.
        char wrong = (char) AlchemyCauldronBlockEntity.LETTER_POOL.chars().filter(c -> c - 'A' != shown).findFirst().getAsInt();
        game.mc.pressKey(InputConstants.KEY_A + wrong - 'A');
        game.tick(1);
        assertEquals(1, be.stirMisses());
        // E is also the inventory key in Options. No click may be queued on keyInventory
        // afterwards, which shows the minigame took the key.
        game.mc.pressKey(InputConstants.KEY_E);
        game.tick(1);
        assertFalse(game.mc.options.keyInventory.consumeClick(), "E is a letter here, not the inventory");
    }

    @Test
    void withoutCameraEffectsTheFinishKeepsTheFov() {
        // The finally block turns camera effects back on for later tests.
        ClientConfig.CAMERA_EFFECTS.set(false);
        try {
            assertEquals(70, finishedFov(started(CauldronTier.COPPER)));
        } finally {
            ClientConfig.CAMERA_EFFECTS.set(true);
        }
    }

    @Test
    void theServerDropsAStaleStep() {
        AlchemyCauldronBlockEntity be = started(CauldronTier.COPPER);
        // A step number five ahead of the server's is dropped, leaving both hits and the step
        // counter at 0.
        PacketDistributor.sendToServer(new StirStepPayload(Game.POT, be.stirStep() + 5, true));
        game.tick(1);
        assertEquals(0, be.stirHits());
        assertEquals(0, be.stirStep());
    }

    @Test
    void noInputInTimeCountsAMiss() {
        AlchemyCauldronBlockEntity be = started(CauldronTier.COPPER);
        // Waiting past STIR_TIMEOUT with no input costs one miss, and the client copy must show
        // the same count.
        game.tick(AlchemyCauldronBlockEntity.STIR_TIMEOUT + 5);
        assertEquals(1, be.stirMisses());
        assertEquals(1, game.clientPot().stirMisses());
    }

    @Test
    void lookingAwayOrWaitingTooLongRuins() {
        AlchemyCauldronBlockEntity be = started(CauldronTier.COPPER);
        // Yaw 180 faces -z, away from the cauldron at z = 2, and 45 ticks of looking away ruin the
        // brew.
        game.mc.player.setYRot(180);
        game.tick(45);
        assertTrue(be.isRuined());

        // A second brew at the same spot that nobody starts stirring is ruined once AWAIT_TIMEOUT
        // has passed.
        be = game.brewed(CauldronTier.COPPER, Items.SLIME_BALL);
        game.tick(AlchemyCauldronBlockEntity.AWAIT_TIMEOUT + 5);
        assertTrue(be.isRuined());
    }
}
