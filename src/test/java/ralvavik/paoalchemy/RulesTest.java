/*
 * Checks the brewing and forging rules below the gameplay. Mixing goes straight through
 * AlchemyMixer, bottle scaling through a real brew and pour in a Game, and the forge as a bare
 * ForgeSim driven with actions and tick times. The forge tests build no Game at all.
 */
package ralvavik.paoalchemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

import org.junit.jupiter.api.Test;

import ralvavik.paoalchemy.alchemy.AlchemyMixer;
import ralvavik.paoalchemy.block.CauldronTier;
import ralvavik.paoalchemy.forge.ForgeManager;
import ralvavik.paoalchemy.forge.ForgeSim;
import ralvavik.paoalchemy.item.BottleType;
import ralvavik.paoalchemy.registry.ModEffects;
import ralvavik.paoalchemy.registry.ModItems;

/** The rules under the jobs: mixing, bottle scaling and the forge's heats and misses. */
class RulesTest {

    /**
     * Wraps each item in a stack of one, the form AlchemyMixer.mix takes.
     */
    private static List<ItemStack> stacks(net.minecraft.world.item.Item... items) {
        return java.util.Arrays.stream(items).map(ItemStack::new).toList();
    }

    @Test
    void mixRanksEffectsByWeightWithinTheTier() {
        // The Game is thrown away; building it loads the mod and the ingredient data the mixer
        // reads.
        new Game();
        // Going by the asserts, two slime balls give bouncy weight 6, enough to rank it first at
        // amplifier 1 for the full 900 ticks (45 s). The kelp effect comes second at amplifier 0
        // for half of that, 450 ticks.
        AlchemyMixer.Mix mix = AlchemyMixer.mix(stacks(Items.KELP, Items.SLIME_BALL, Items.SLIME_BALL), CauldronTier.NETHERITE);
        List<MobEffectInstance> effects = mix.effects();
        assertEquals(2, effects.size());
        assertTrue(effects.get(0).getEffect().is(ModEffects.BOUNCY.getId()), "heaviest first");
        assertEquals(1, effects.get(0).getAmplifier(), "weight 6 gives one level");
        assertEquals(0, effects.get(1).getAmplifier());
        assertEquals(45 * 20, effects.get(0).getDuration());
        assertEquals(45 * 20 / 2, effects.get(1).getDuration(), "later effects last less");

        // The same three items in a copper cauldron keep one effect at amplifier 0, so the tier
        // limits both how many effects survive and their level.
        AlchemyMixer.Mix copper = AlchemyMixer.mix(stacks(Items.KELP, Items.SLIME_BALL, Items.SLIME_BALL), CauldronTier.COPPER);
        assertEquals(1, copper.effects().size());
        assertEquals(0, copper.effects().get(0).getAmplifier());
        assertEquals(6, AlchemyMixer.mix(stacks(Items.TNT), CauldronTier.COPPER).volatility());
        assertEquals(AlchemyMixer.WATER_COLOR, AlchemyMixer.mix(stacks(Items.STICK), CauldronTier.COPPER).color());
    }

    @Test
    void bottlesScaleDurationsButNotInstantEffects() {
        Game game = new Game();
        // With the minigame off, the brew is ready without ladle steps. The finally block restores
        // the default, which other tests expect.
        Config.STIR_MINIGAME.set(false);
        try {
            // brewed fills the iron cauldron with its buckets, adds gold and slime and ticks until
            // brewing stops. Clicking with an empty vial then pours into the main hand.
            game.brewed(CauldronTier.IRON, Items.GOLD_INGOT, Items.SLIME_BALL);
            game.hold(ModItems.EMPTY.get(BottleType.VIAL).get());
            game.click(Game.POT);
        } finally {
            Config.STIR_MINIGAME.set(true);
        }
        // Heal is instant, so it must stay at 1 tick in any bottle. Every other effect must last
        // 45 * 20 / 2 = 450 ticks times the vial's factor, rounded, which holds only if it ranks
        // second in the mix.
        PotionContents contents = game.hand().get(DataComponents.POTION_CONTENTS);
        for (MobEffectInstance e : contents.getAllEffects()) {
            if (e.getEffect().is(MobEffects.HEAL)) assertEquals(1, e.getDuration());
            else assertEquals(Math.round(45 * 20 / 2 * BottleType.VIAL.durationFactor), e.getDuration());
        }
    }

    /**
     * A hand-built run of 2 heats of 4 hits each, 8 in all, with 180 ticks per heat. Striking
     * begins at tick 0, so the first heat ends at 180.
     */
    private static ForgeSim sim() {
        ForgeSim sim = new ForgeSim();
        sim.heats = 2;
        sim.perHeat = 4;
        sim.needed = 8;
        sim.heatTotal = 180;
        sim.needleTicks = 24;
        sim.jumpTicks = 23;
        sim.beginStrike(0);
        return sim;
    }

    @Test
    void forgeHeatsEndInAQuenchAndTheLastQuenchFinishes() {
        // QUENCH_DONE is refused while striking. Three hits keep the run going, and the perfect
        // blow only completes the heat's fourth, moving it to the quench where hits are refused.
        ForgeSim sim = sim();
        assertFalse(sim.valid(ForgeSim.QUENCH_DONE));
        for (int i = 0; i < 3; i++) assertEquals(ForgeSim.RUNNING, sim.apply(ForgeSim.HIT, 10));
        sim.apply(ForgeSim.PERFECT, 20);
        assertEquals(4, sim.heatHits, "a perfect blow never passes the heat's count");
        assertEquals(ForgeManager.PHASE_QUENCH, sim.phase);
        assertFalse(sim.valid(ForgeSim.HIT));

        // Ending the first quench at tick 50 gives the second heat a fresh window ending at 50 +
        // 180 = 230. After its four hits, the quench is the last one and returns DONE.
        assertEquals(ForgeSim.RUNNING, sim.apply(ForgeSim.QUENCH_DONE, 50));
        assertEquals(ForgeManager.PHASE_STRIKE, sim.phase);
        assertEquals(50 + 180, sim.heatEnd);
        for (int i = 0; i < 4; i++) sim.apply(ForgeSim.HIT, 60);
        assertEquals(ForgeSim.DONE, sim.apply(ForgeSim.QUENCH_DONE, 70));
    }

    @Test
    void forgeMissesCostTimeAndTheThirdFails() {
        // A miss at tick 10 cuts 30 ticks, ending the heat at 150 instead of 180. COOL at tick 100
        // restarts it to end at 280. FAILED comes from the second MISS action, applied after the
        // COOL.
        ForgeSim sim = sim();
        sim.apply(ForgeSim.MISS, 10);
        assertEquals(180 - 30, sim.heatEnd);
        sim.apply(ForgeSim.COOL, 100);
        assertEquals(100 + 180, sim.heatEnd, "a cold heat starts over");
        assertEquals(ForgeSim.FAILED, sim.apply(ForgeSim.MISS, 110));
    }
}
