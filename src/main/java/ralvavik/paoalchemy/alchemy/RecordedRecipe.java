/*
 * Holds a brew as plain data: a tier name, ingredient ids, effects with amplifier and duration in
 * ticks, and a packed colour. Mojang codecs let it be serialised, and sameAs compares two recipes
 * by their inputs only.
 */
package ralvavik.paoalchemy.alchemy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * A recorded recipe: which mixing tier was used, which ingredients, and what brewing produced.
 */
public record RecordedRecipe(String tier, List<ResourceLocation> ingredients, List<RecordedRecipe.Entry> effects,
        int color) {

    /**
     * The effect is stored by registry id. When decoding, all three fields are required.
     */
    public record Entry(ResourceLocation effect, int amplifier, int ticks) {
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                ResourceLocation.CODEC.fieldOf("effect").forGetter(Entry::effect),
                Codec.INT.fieldOf("amplifier").forGetter(Entry::amplifier),
                Codec.INT.fieldOf("ticks").forGetter(Entry::ticks)).apply(i, Entry::new));
    }

    /**
     * Every field is required when decoding, and ingredient order is kept as written.
     */
    public static final Codec<RecordedRecipe> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("tier").forGetter(RecordedRecipe::tier),
            ResourceLocation.CODEC.listOf().fieldOf("ingredients").forGetter(RecordedRecipe::ingredients),
            Entry.CODEC.listOf().fieldOf("effects").forGetter(RecordedRecipe::effects),
            Codec.INT.fieldOf("color").forGetter(RecordedRecipe::color)).apply(i, RecordedRecipe::new));

    /**
     * Equal when the tier matches and the ingredients match as a multiset, ignoring order, effects
     * and colour. For example, [a, b, a] matches [a, a, b] but not [a, b, b]. The size check
     * rejects lists of different lengths before any sorting.
     */
    public boolean sameAs(RecordedRecipe other) {
        if (!tier.equals(other.tier) || ingredients.size() != other.ingredients.size())
            return false;
        // Sorting the string forms makes order irrelevant, while duplicates still count.
        List<String> mine = ingredients.stream().map(ResourceLocation::toString).sorted().toList();
        List<String> theirs = other.ingredients.stream().map(ResourceLocation::toString).sorted().toList();
        return mine.equals(theirs);
    }
}
