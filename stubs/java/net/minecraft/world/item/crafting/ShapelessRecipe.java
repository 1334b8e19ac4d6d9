// Stand-in for Minecraft 1.21.1: a shapeless crafting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class ShapelessRecipe implements Recipe<Object> {
	private final ItemStack result;
	private final NonNullList<Ingredient> ingredients;

	/**
	 * The group is dropped here, while vanilla keeps it for getGroup.
	 */
	public ShapelessRecipe(String group, ItemStack result, NonNullList<Ingredient> ingredients) {
		this.result = result;
		this.ingredients = ingredients;
	}

	@Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
	@Override public NonNullList<Ingredient> getIngredients() { return ingredients; }
}
