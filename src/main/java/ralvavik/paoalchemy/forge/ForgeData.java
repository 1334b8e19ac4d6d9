/*
 * Loads two kinds of JSON data from datapacks on each resource reload: forging recipes and
 * tempering entries. Each listener gets every parsed file under its folder, turns each entry into
 * a record, and then replaces its whole list in one assignment. Until a reload finishes, all()
 * keeps returning the previous list. A file may be a bare JSON array of entries or an object
 * holding that array under a key. The shared ingredient helper turns "#namespace:path" into a tag
 * ingredient and any other string into a single-item ingredient.
 */
package ralvavik.paoalchemy.forge;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

import org.slf4j.Logger;

/**
 * Data-driven forgeables. Recipes: data/<namespace>/paoalchemy/forging/<path>.json. Tempers: paoalchemy/tempering/<path>.json.
 */
public class ForgeData {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().create();

    /** An item/tag ingredient plus how many are consumed. */
    public record Material(Ingredient ingredient, int count) {}

    /** Forge recipe: a base plus materials, hammered the given number of hits into the result. */
    public record Recipe(Ingredient base, List<Material> materials, ItemStack result, int hits) {}

    /** Tempering recipe: a material (item or tag) grants an effect; the effect is null when the entry names none. */
    public record Temper(ResourceLocation effect, Ingredient material, float duration, int amplifier, int hits) {}

    public static final Recipes RECIPES = new Recipes();
    public static final Tempers TEMPERS = new Tempers();

    /**
     * A leading "#" selects an item tag; for example "#minecraft:logs" is parsed as the tag key
     * "minecraft:logs", and no existence check is made for tags. A plain id that resolves to air
     * counts as unknown and throws, which each caller catches per file.
     */
    static Ingredient ingredient(String s) {
        if (s.startsWith("#")) {
            return Ingredient.of(TagKey.create(Registries.ITEM, ResourceLocation.parse(s.substring(1))));
        }
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(s));
        if (item == Items.AIR) throw new IllegalArgumentException("unknown item " + s);
        return Ingredient.of(item);
    }

    /**
     * When the file is an array it is used directly; otherwise the array under key is required,
     * and a missing key throws. Each element must be a JSON object or getAsJsonObject throws.
     */
    private static List<JsonObject> entries(JsonElement json, String key) {
        JsonArray arr = json.isJsonArray() ? json.getAsJsonArray() : GsonHelper.getAsJsonArray(json.getAsJsonObject(), key);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr) out.add(e.getAsJsonObject());
        return out;
    }

    public static class Recipes extends SimpleJsonResourceReloadListener {
        /**
         * Starts empty so all() can be called before the first reload.
         */
        private List<Recipe> list = List.of();

        Recipes() {
            super(GSON, "paoalchemy/forging");
        }

        public List<Recipe> all() {
            return list;
        }

        @Override
        protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
            List<Recipe> out = new ArrayList<>();
            // Errors are caught per file. Entries of the same file added before the failing one
            // stay in out, and the remaining files still load.
            files.forEach((file, json) -> {
                try {
                    for (JsonObject o : entries(json, "recipes")) {
                        List<Material> mats = new ArrayList<>();
                        for (JsonElement m : GsonHelper.getAsJsonArray(o, "materials")) {
                            JsonObject mo = m.getAsJsonObject();
                            // "count" defaults to 1 when absent.
                            mats.add(new Material(ingredient(GsonHelper.getAsString(mo, "item")),
                                    GsonHelper.getAsInt(mo, "count", 1)));
                        }
                        // The result is looked up directly instead of through ingredient() because
                        // it must be a single item, never a tag. An unknown id resolves to air and
                        // is rejected.
                        Item result = BuiltInRegistries.ITEM.get(ResourceLocation.parse(GsonHelper.getAsString(o, "result")));
                        if (result == Items.AIR) throw new IllegalArgumentException("unknown result");
                        // "hits" defaults to 8, and the result stack always has a count of 1.
                        out.add(new Recipe(ingredient(GsonHelper.getAsString(o, "base")), mats,
                                new ItemStack(result), GsonHelper.getAsInt(o, "hits", 8)));
                    }
                } catch (Exception ex) {
                    LOGGER.error("PAO Alchemy: bad forging file {}: {}", file, ex.getMessage());
                }
            });
            // The list is swapped in only after every file has been processed, so a reader never
            // sees a half-built list.
            list = out;
        }
    }

    public static class Tempers extends SimpleJsonResourceReloadListener {
        private List<Temper> list = List.of();

        Tempers() {
            super(GSON, "paoalchemy/tempering");
        }

        public List<Temper> all() {
            return list;
        }

        @Override
        protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
            List<Temper> out = new ArrayList<>();
            files.forEach((file, json) -> {
                try {
                    for (JsonObject o : entries(json, "tempering")) {
                        // A missing "effect" key gives a null effect, which the Temper record
                        // allows.
                        ResourceLocation effect = o.has("effect")
                                ? ResourceLocation.parse(GsonHelper.getAsString(o, "effect")) : null;
                        // Defaults when keys are absent: duration 1.0, amplifier 0 and hits 10.
                        out.add(new Temper(effect,
                                ingredient(GsonHelper.getAsString(o, "material")),
                                GsonHelper.getAsFloat(o, "duration", 1f),
                                GsonHelper.getAsInt(o, "amplifier", 0),
                                GsonHelper.getAsInt(o, "hits", 10)));
                    }
                } catch (Exception ex) {
                    LOGGER.error("PAO Alchemy: bad tempering file {}: {}", file, ex.getMessage());
                }
            });
            list = out;
        }
    }
}
