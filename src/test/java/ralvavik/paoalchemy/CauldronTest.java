/*
 * JUnit tests for the cauldron's water handling, brewing, bottling, drinking, grimoire recording
 * and brew speed. Each test places a cauldron of some tier with game.cauldron, or gets a finished
 * brew from game.brewed. It then sets what the player holds with hold, clicks Game.POT, and ticks
 * the game for the steps that take time. The assertions check doses, ingredient counts, the item
 * left in hand, and the client's copy of the block entity. restoreSettings resets the server
 * settings the tests change to true, true and 1.0 after every test.
 */
package ralvavik.paoalchemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.block.CauldronTier;
import ralvavik.paoalchemy.item.BottleType;
import ralvavik.paoalchemy.registry.ModComponents;
import ralvavik.paoalchemy.registry.ModEffects;
import ralvavik.paoalchemy.registry.ModItems;

/** Jobs 2 (water), 3 (brew), 5 (bottle), 6 (drink), 8 (recording) and the server settings of 14. */
class CauldronTest {
    /**
     * JUnit makes a new test instance for each test method by default, so each test runs in a
     * fresh Game with its own world and players.
     */
    private final Game game = new Game();

    /**
     * Without this reset, a test that turns off the minigame or explosions, or raises the brew
     * speed, would change how every later test behaves.
     */
    @AfterEach
    void restoreSettings() {
        Config.STIR_MINIGAME.set(true);
        Config.UNSTABLE_EXPLOSIONS.set(true);
        Config.BREW_SPEED.set(1.0);
    }

    /**
     * Stacks that lack the component fall back to PotionContents.EMPTY, so calls such as is and
     * getAllEffects never run on null.
     */
    private static PotionContents contents(ItemStack stack) {
        return stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
    }

    @Test
    void waterGoesInAndOutByBucketAndBottle() {
        AlchemyCauldronBlockEntity be = game.cauldron(CauldronTier.IRON);
        game.hold(Items.WATER_BUCKET);
        game.click(Game.POT);
        // The client's copy must show the same dose count as the server block entity, so the water
        // level reaches the client after one click.
        assertEquals(CauldronTier.IRON.dosesPerBucket(), be.doses());
        assertEquals(be.doses(), game.clientPot().doses());
        assertTrue(game.hand().is(Items.BUCKET));

        game.hold(Items.GLASS_BOTTLE);
        game.click(Game.POT);
        // Drawing a water bottle leaves 2 doses, and the hand then holds a water potion.
        assertEquals(2, be.doses());
        assertTrue(contents(game.hand()).is(Potions.WATER));

        // The hand still holds the water bottle, so clicking again pours it back in, restoring 3
        // doses and leaving an empty glass bottle.
        game.click(Game.POT);
        assertEquals(3, be.doses());
        assertTrue(game.hand().is(Items.GLASS_BOTTLE));

        // An empty bucket takes all 3 remaining doses at once, emptying the cauldron, and comes
        // back filled.
        game.hold(Items.BUCKET);
        game.click(Game.POT);
        assertEquals(0, be.doses());
        assertTrue(game.hand().is(Items.WATER_BUCKET));
    }

    @Test
    void creativePlayersKeepWhatTheyHold() {
        AlchemyCauldronBlockEntity be = game.cauldron(CauldronTier.COPPER);
        // With instabuild set, the cauldron still takes the water and the ingredient, but the
        // player's hand is left unchanged.
        game.sp().getAbilities().instabuild = true;
        game.hold(Items.WATER_BUCKET);
        game.click(Game.POT);
        assertEquals(3, be.doses());
        assertTrue(game.hand().is(Items.WATER_BUCKET));
        game.hold(Items.SLIME_BALL);
        game.click(Game.POT);
        assertEquals(1, be.ingredientCount());
        assertTrue(game.hand().is(Items.SLIME_BALL));
    }

    @Test
    void brewHeatsBoilsAndWaitsForStirring() {
        AlchemyCauldronBlockEntity be = game.cauldron(CauldronTier.COPPER);
        game.hold(Items.SLIME_BALL);
        game.click(Game.POT);
        // Ingredients are only accepted once the cauldron is full, so this slime ball is refused.
        assertEquals(0, be.ingredientCount(), "a cauldron that is not full refuses");

        game.hold(Items.WATER_BUCKET);
        game.click(Game.POT);
        game.hold(Items.STICK);
        game.click(Game.POT);
        assertEquals(0, be.ingredientCount(), "not an ingredient");
        game.hold(Items.SLIME_BALL);
        game.click(Game.POT);
        assertEquals(1, be.ingredientCount());
        assertTrue(game.hand().isEmpty());

        // The pot is at (0,1,2), so an item entity at (0.5,1.4,2.5) sits just above it. Within 4
        // ticks it counts as a second ingredient and the entity is removed.
        ItemEntity dropped = new ItemEntity(game.level(), 0.5, 1.4, 2.5, new ItemStack(Items.SLIME_BALL));
        game.level().addFreshEntity(dropped);
        game.tick(4);
        assertEquals(2, be.ingredientCount());
        assertTrue(dropped.isRemoved());

        // This ticks until brewing ends, for at most 600 ticks. With the minigame on, the brew
        // ends up boiling and waiting for a stir, and the client's copy sees that too.
        for (int i = 0; i < 600 && be.isBrewing(); i++) game.tick(1);
        assertTrue(be.isBoiling());
        assertTrue(be.isAwaitingStir());
        assertTrue(game.clientPot().isAwaitingStir());
    }

    @Test
    void aVolatileMixBurstsUnlessExplosionsAreOff() {
        // Brewing TNT bursts: the cauldron empties, the level counts exactly one explosion, and
        // one area effect cloud appears within 2 blocks of the pot.
        AlchemyCauldronBlockEntity be = game.brewed(CauldronTier.COPPER, Items.TNT);
        assertTrue(be.isEmpty());
        assertEquals(1, game.level().explosions);
        assertEquals(1, game.level().getEntitiesOfClass(AreaEffectCloud.class, new AABB(Game.POT).inflate(2)).size());

        // With explosions off, the same TNT brew simply waits for stirring.
        Config.UNSTABLE_EXPLOSIONS.set(false);
        be = game.brewed(CauldronTier.COPPER, Items.TNT);
        assertTrue(be.isAwaitingStir());
    }

    @Test
    void bottlingScalesTheMixAndEmptiesTheCauldron() {
        // With the stir minigame off, brewed returns a cauldron that already has a recipe, so the
        // test can bottle it at once.
        Config.STIR_MINIGAME.set(false);
        AlchemyCauldronBlockEntity be = game.brewed(CauldronTier.IRON, Items.SLIME_BALL);
        assertNotNull(be.recipe(), "ready at once without the minigame");
        // This is the first effect's duration in the recipe, used below to check how the flask
        // scales it.
        int ticks = be.recipe().effects().get(0).ticks();

        game.hold(ModItems.EMPTY.get(BottleType.FLASK).get());
        game.click(Game.POT);
        ItemStack flask = game.hand();
        assertTrue(flask.is(ModItems.BREWS.get(BottleType.FLASK).get()));
        assertEquals(2, flask.get(ModComponents.USES.get()));
        MobEffectInstance effect = contents(flask).getAllEffects().iterator().next();
        assertTrue(effect.getEffect().is(ModEffects.BOUNCY.getId()));
        // A flask holds 2 uses and gets three quarters of the recipe's duration, rounded: for
        // example, 2400 recipe ticks give 1800.
        assertEquals(Math.round(ticks * 0.75f), effect.getDuration());
        assertEquals(4, be.doses());

        game.hold(ModItems.EMPTY.get(BottleType.VIAL).get());
        game.click(Game.POT);
        assertTrue(game.hand().is(ModItems.BREWS.get(BottleType.VIAL).get()));
        game.hold(ModItems.EMPTY.get(BottleType.JUG).get());
        game.click(Game.POT);
        // The vial took one dose (4 to 3), and 3 doses are too few for a jug, so the jug click
        // changes nothing.
        assertEquals(3, be.doses(), "a jug needs four doses");
        // This holds a stack of three vials; each click fills one vial from it, so three clicks
        // use up the last 3 doses.
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.EMPTY.get(BottleType.VIAL).get(), 3));
        for (int i = 0; i < 3; i++) game.click(Game.POT);
        assertTrue(be.isEmpty(), "the last dose clears the cauldron");
    }

    @Test
    void drinkingAppliesTheEffectsSipBySip() {
        Config.STIR_MINIGAME.set(false);
        // Two slime balls in a netherite cauldron give level II of Bouncy, which the name and the
        // first tooltip line show.
        game.brewed(CauldronTier.NETHERITE, Items.SLIME_BALL, Items.SLIME_BALL);
        game.hold(ModItems.EMPTY.get(BottleType.FLASK).get());
        game.click(Game.POT);
        assertEquals("Flask of Bouncy II", game.hand().getHoverName().getString());
        List<Component> tooltip = new ArrayList<>();
        game.hand().getItem().appendHoverText(game.hand(), () -> 20, tooltip, null);
        assertEquals("Bouncy II (00:33)", tooltip.get(0).getString(), "the host's tooltip hook");

        game.use();
        // Drinking ends after drinkTicks, so one extra tick makes sure the sip is done before the
        // checks.
        game.tick(BottleType.FLASK.drinkTicks + 1);
        assertTrue(game.sp().hasEffect(ModEffects.BOUNCY));
        assertEquals(1, game.hand().get(ModComponents.USES.get()));

        // The second sip uses the last of the flask's 2 uses, so both the server hand and the
        // client hand get the empty flask back.
        game.use();
        game.tick(BottleType.FLASK.drinkTicks + 1);
        assertTrue(game.hand().is(ModItems.EMPTY.get(BottleType.FLASK).get()));
        assertTrue(game.mc.player.getMainHandItem().is(ModItems.EMPTY.get(BottleType.FLASK).get()));
    }

    @Test
    void grimoireRecordsAReadyBrewOnce() {
        game.cauldron(CauldronTier.COPPER);
        game.hold(ModItems.GRIMOIRE.get());
        game.click(Game.POT);
        // Using a grimoire on a cauldron with no ready brew only sends the "nothing" message key.
        assertEquals("message.paoalchemy.grimoire.nothing", game.message());

        Config.STIR_MINIGAME.set(false);
        game.brewed(CauldronTier.COPPER, Items.SLIME_BALL);
        game.hold(ModItems.GRIMOIRE.get());
        game.click(Game.POT);
        assertEquals("message.paoalchemy.grimoire.recorded", game.message());
        List<?> recipes = game.hand().get(ModComponents.RECIPES.get());
        assertEquals(1, recipes.size());
        // Clicking the campfire under the pot with the same recipe reports it as already known,
        // and adds no second entry.
        game.click(Game.POT.below());
        assertEquals("message.paoalchemy.grimoire.known", game.message());
    }

    @Test
    void brewSpeedShortensTheBrew() {
        AlchemyCauldronBlockEntity be = game.cauldron(CauldronTier.COPPER);
        game.hold(Items.WATER_BUCKET);
        game.click(Game.POT);
        game.hold(Items.SLIME_BALL);
        game.click(Game.POT);
        // The speed is raised only after the water and ingredient are in, so it acts on the brew
        // already under way.
        Config.BREW_SPEED.set(20.0);
        int ticks = 0;
        // This counts ticks until brewing stops, for at most 600, so the loop ends even if the
        // brew never finishes.
        while (be.isBrewing() && ticks < 600) {
            game.tick(1);
            ticks++;
        }
        // 100 ticks to boil, then 90 ticks of brewing at speed 1
        assertTrue(ticks < 110, "took " + ticks);
        // The minigame is on here, so the finished brew has no recipe until it is stirred.
        assertNull(be.recipe());
        assertFalse(be.isBrewing());
    }
}
