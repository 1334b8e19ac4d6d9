// Stand-in for Minecraft 1.21.1: recipes by id; stand-in load() reads vanilla crafting_shaped/crafting_shapeless JSON.
package net.minecraft.world.item.crafting;

import java.util.*;
import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public class RecipeManager {
	private final Map<ResourceLocation, RecipeHolder<?>> byName = new HashMap<>();

	public RecipeManager(HolderLookup.Provider registries) {}

	public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byName.get(id)); }

	// Stand-in: the reload (shapeless when listing ingredients).
	public void load(Map<ResourceLocation, JsonElement> files) {
		files.forEach((id, json) -> {
			JsonObject o = json.getAsJsonObject(), r = o.getAsJsonObject("result");
			// The result's count must be present here, while vanilla recipe JSON may leave it out
			// and then gets a count of 1.
			ItemStack result = new ItemStack(item(r.get("id")), r.get("count").getAsInt());
			NonNullList<Ingredient> list = NonNullList.create();
			if (o.has("ingredients")) {
				o.getAsJsonArray("ingredients").forEach(e -> list.add(ingredient(e.getAsJsonObject())));
				byName.put(id, new RecipeHolder<>(id, new ShapelessRecipe("", result, list)));
			} else {
				JsonArray rows = o.getAsJsonArray("pattern");
				rows.forEach(e -> e.getAsString().chars().forEach(ch -> list.add(ch == ' ' ? Ingredient.EMPTY
						: ingredient(o.getAsJsonObject("key").getAsJsonObject(String.valueOf((char) ch))))));
				byName.put(id, new RecipeHolder<>(id, new ShapedRecipe(rows.get(0).getAsString().length(), list, result)));
			}
		});
	}

	private static Ingredient ingredient(JsonObject o) {
		if (o.has("tag")) return Ingredient.of(TagKey.create(Registries.ITEM, ResourceLocation.parse(o.get("tag").getAsString())));
		return Ingredient.of(item(o.get("item")));
	}

	private static Item item(JsonElement id) { return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.getAsString())); }
}
