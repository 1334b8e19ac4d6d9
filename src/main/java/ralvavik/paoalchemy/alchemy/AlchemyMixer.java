package ralvavik.paoalchemy.alchemy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

import ralvavik.paoalchemy.block.CauldronTier;

/**
 * Turns the item stacks in a cauldron into a brew. Known ingredients average their colours with
 * water and sum their power, duration and volatility, and their effect weights are pooled per
 * effect. Effects with a weight of at least two are ranked by weight. The top ones the tier allows
 * become effect instances whose level drops and whose duration is divided further at each rank
 * down the list.
 */
public class AlchemyMixer {
    public static final int WATER_COLOR = 0x3F76E4;
    private static final int MIN_WEIGHT = 2;

    public record Mix(int color, List<MobEffectInstance> effects, int volatility) {
    }

    public static Mix mix(List<ItemStack> stacks, CauldronTier tier) {
        int r = (WATER_COLOR >> 16 & 0xFF);
        int g = (WATER_COLOR >> 8 & 0xFF);
        int b = WATER_COLOR & 0xFF;
        // Starts at one because water counts as a colour sample, so the average below never
        // divides by zero, even when no stack is an ingredient.
        int n = 1;
        int power = 0, duration = 0, volatility = 0;
        Map<Holder<MobEffect>, Integer> weights = new LinkedHashMap<>();

        for (ItemStack stack : stacks) {
            AlchemyIngredient ing = IngredientManager.INSTANCE.get(stack);
            if (ing == null)
                continue;
            r += (ing.color() >> 16) & 0xFF;
            g += (ing.color() >> 8) & 0xFF;
            b += ing.color() & 0xFF;
            n++;
            power += ing.power();
            duration += ing.duration();
            volatility += ing.volatility();
            ing.effects().forEach((effect, weight) -> weights.merge(effect, weight, Integer::sum));
        }

        List<Map.Entry<Holder<MobEffect>, Integer>> ranked = new ArrayList<>(weights.entrySet());
        // Pooled weights below MIN_WEIGHT are dropped. List.sort is stable, so effects with equal
        // weight keep first-seen order from the LinkedHashMap.
        ranked.removeIf(e -> e.getValue() < MIN_WEIGHT);
        ranked.sort((first, second) -> Integer.compare(second.getValue(), first.getValue()));

        List<MobEffectInstance> effects = new ArrayList<>();
        // Every 3 power adds one level, capped by the tier. For example, power 7 gives 2, and any
        // negative power gives 0.
        int baseAmp = Mth.clamp(power / 3, 0, tier.maxAmplifier);
        // For example, a summed duration of 3 gives 45 + 60 = 105 seconds, kept within 10 to 480
        // seconds.
        int seconds = Mth.clamp(45 + duration * 20, 10, 480);

        for (int i = 0; i < Math.min(ranked.size(), tier.maxEffects); i++) {
            Holder<MobEffect> effect = ranked.get(i).getKey();
            // Weight above the minimum adds one level per 3 points, e.g. weight 8 gives (8 - 2) /
            // 3 = 2.
            int bonus = Math.max(0, ranked.get(i).getValue() - MIN_WEIGHT) / 3;
            // Each step down the ranking costs one level, clamped so it never goes negative.
            int amp = Mth.clamp(baseAmp + bonus - i, 0, tier.maxAmplifier);
            // Instant effects get one tick. Others share the base time divided by rank + 1, so 105
            // s gives 2100, 1050 and then 700 ticks.
            int ticks = effect.value().isInstantenous() ? 1 : seconds * 20 / (i + 1);
            effects.add(new MobEffectInstance(effect, ticks, amp));
        }

        // Integer average per channel, then repacked as 0xRRGGBB.
        int color = (r / n << 16) | (g / n << 8) | (b / n);
        // A negative volatility total is reported as zero.
        return new Mix(color, effects, Math.max(0, volatility));
    }
}
