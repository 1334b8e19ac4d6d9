package ralvavik.paoalchemy.item;

import java.util.function.Supplier;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Stirring-ladle tiers, each with its durability and repair material.
 */
public enum LadleTier {
    WOOD("ladle", 12, () -> Ingredient.of(ItemTags.PLANKS)),
    COPPER("copper_ladle", 24, () -> Ingredient.of(Items.COPPER_INGOT)),
    IRON("iron_ladle", 40, () -> Ingredient.of(Items.IRON_INGOT)),
    AMETHYST("amethyst_ladle", 64, () -> Ingredient.of(Items.AMETHYST_SHARD)),
    NETHERITE("netherite_ladle", 96, () -> Ingredient.of(Items.NETHERITE_INGOT));

    public final String id;
    public final int durability;
    private final Supplier<Ingredient> repair;

    LadleTier(String id, int durability, Supplier<Ingredient> repair) {
        this.id = id;
        this.durability = durability;
        this.repair = repair;
    }

    public Ingredient repair() {
        return repair.get();
    }

    /** The bonus this tier grants, equal to its ordinal (0–4). */
    public int bonus() {
        return ordinal();
    }

    /** The tier at index {@code i}, wrapping around in both directions. */
    public static LadleTier byIndex(int i) {
        LadleTier[] v = values();
        return v[Math.floorMod(i, v.length)];
    }
}
