// Stand-in for Minecraft 1.21.1: a shaped crafting recipe (row-major width x height grid).
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;

public class ShapedRecipe implements Recipe<Object> {
	private final int width, height;
	private final NonNullList<Ingredient> ingredients;
	private final ItemStack result;

	/** Stand-in constructor: the pattern already resolved to a grid. */
	public ShapedRecipe(int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
		this.width = width;
		this.height = height;
		this.ingredients = ingredients;
		this.result = result;
	}

	@Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
	@Override public NonNullList<Ingredient> getIngredients() { return ingredients; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
}
