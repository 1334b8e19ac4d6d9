// Stand-in for Minecraft 1.21.1: a recipe (only its result and ingredients are read here).
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public interface Recipe<T> {
	ItemStack getResultItem(HolderLookup.Provider registries);
	NonNullList<Ingredient> getIngredients();
}
