package ralvavik.paoalchemy.alchemy;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

/**
 * Defines what a potion ingredient contributes to a brew. Loaded from datapack JSON at
 * data/<namespace>/paoalchemy/ingredients/*.json.
 */
public record AlchemyIngredient(
        /** Raises potency (amplifier). */
        int power,
        /** Raises duration. */
        int duration,
        /** Raises the volatility of the brew. */
        int volatility,
        /** Contribution to the brew color (0xRRGGBB). */
        int color,
        /** Effect weights this ingredient adds to the brew. */
        Map<Holder<MobEffect>, Integer> effects) {
}
