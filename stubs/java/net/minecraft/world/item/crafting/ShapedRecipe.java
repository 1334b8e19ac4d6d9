// Stand-in for Minecraft 1.21.1: a shaped crafting recipe (row-major grid, width columns).
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class ShapedRecipe implements Recipe<Object> {
	private final int width;
	private final NonNullList<Ingredient> ingredients;
	private final ItemStack result;

	// Stand-in constructor: the pattern as a grid.
	public ShapedRecipe(int width, NonNullList<Ingredient> ingredients, ItemStack result) {
		this.width = width;
		this.ingredients = ingredients;
		this.result = result;
	}

	@Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
	@Override public NonNullList<Ingredient> getIngredients() { return ingredients; }
	public int getWidth() { return width; }
}
