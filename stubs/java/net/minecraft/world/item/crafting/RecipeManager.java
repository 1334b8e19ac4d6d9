// Stand-in for Minecraft 1.21.1: recipes by id; stand-in load() reads vanilla crafting_shaped/crafting_shapeless JSON.
package net.minecraft.world.item.crafting;

import java.util.*;
import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import org.slf4j.*;

public class RecipeManager {
	private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
	private Map<ResourceLocation, RecipeHolder<?>> byName = Map.of();

	public RecipeManager(HolderLookup.Provider registries) {}

	public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byName.get(id)); }
	public Collection<RecipeHolder<?>> getRecipes() { return byName.values(); }

	/** Stand-in for the reload: bad files are logged and skipped, other recipe types ignored. */
	public void load(Map<ResourceLocation, JsonElement> files) {
		Map<ResourceLocation, RecipeHolder<?>> map = new LinkedHashMap<>();
		files.forEach((id, json) -> {
			try {
				Recipe<?> recipe = parse(json.getAsJsonObject());
				if (recipe != null) map.put(id, new RecipeHolder<>(id, recipe));
			} catch (RuntimeException e) {
				LOGGER.error("Parsing error loading recipe {}: {}", id, e.toString());
			}
		});
		byName = map;
		LOGGER.info("Loaded {} recipes", map.size());
	}

	private static Recipe<?> parse(JsonObject o) {
		String type = o.get("type").getAsString().replace("minecraft:", "");
		if (type.equals("crafting_shapeless")) {
			NonNullList<Ingredient> list = NonNullList.create();
			o.getAsJsonArray("ingredients").forEach(e -> list.add(ingredient(e)));
			if (list.isEmpty()) throw new IllegalArgumentException("No ingredients for shapeless recipe");
			return new ShapelessRecipe("", result(o.getAsJsonObject("result")), list);
		}
		if (!type.equals("crafting_shaped")) return null;
		Map<Character, Ingredient> key = new HashMap<>();
		o.getAsJsonObject("key").entrySet().forEach(e -> key.put(e.getKey().charAt(0), ingredient(e.getValue())));
		List<String> rows = new ArrayList<>();
		o.getAsJsonArray("pattern").forEach(e -> rows.add(e.getAsString()));
		// shrink to the used area, as vanilla's pattern does
		int top = rows.size(), bottom = -1, left = Integer.MAX_VALUE, right = -1;
		for (int r = 0; r < rows.size(); r++)
			for (int c = 0; c < rows.get(r).length(); c++)
				if (rows.get(r).charAt(c) != ' ') {
					top = Math.min(top, r); bottom = r;
					left = Math.min(left, c); right = Math.max(right, c);
				}
		if (bottom < 0) throw new IllegalArgumentException("Empty pattern");
		int width = right - left + 1, height = bottom - top + 1;
		NonNullList<Ingredient> grid = NonNullList.withSize(width * height, Ingredient.EMPTY);
		for (int r = 0; r < height; r++)
			for (int c = 0; c < width; c++) {
				String row = rows.get(top + r);
				char ch = left + c < row.length() ? row.charAt(left + c) : ' ';
				if (ch == ' ') continue;
				if (!key.containsKey(ch)) throw new IllegalArgumentException("Pattern references symbol '" + ch + "' but it's not defined in the key");
				grid.set(r * width + c, key.get(ch));
			}
		return new ShapedRecipe(width, height, grid, result(o.getAsJsonObject("result")));
	}

	/** {"item": id} | {"tag": id} | [ ...alternatives ]. */
	private static Ingredient ingredient(JsonElement json) {
		if (json.isJsonArray()) {
			List<ItemStack> stacks = new ArrayList<>();
			json.getAsJsonArray().forEach(e -> stacks.addAll(List.of(ingredient(e).getItems())));
			return Ingredient.of(stacks.stream());
		}
		JsonObject o = json.getAsJsonObject();
		if (o.has("tag")) return Ingredient.of(TagKey.create(Registries.ITEM, ResourceLocation.parse(o.get("tag").getAsString())));
		return Ingredient.of(item(o.get("item").getAsString()));
	}

	private static ItemStack result(JsonObject o) {
		return new ItemStack(item(o.has("id") ? o.get("id").getAsString() : o.get("item").getAsString()), o.has("count") ? o.get("count").getAsInt() : 1);
	}

	private static Item item(String id) {
		ResourceLocation rl = ResourceLocation.parse(id);
		if (!BuiltInRegistries.ITEM.containsKey(rl)) throw new IllegalArgumentException("Unknown item '" + id + "'");
		return BuiltInRegistries.ITEM.get(rl);
	}
}
