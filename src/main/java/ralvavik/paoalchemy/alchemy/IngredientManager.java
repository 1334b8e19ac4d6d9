package ralvavik.paoalchemy.alchemy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

/**
 * Loads alchemy ingredient definitions from JSON files in the paoalchemy/ingredients data
 * directory on every data reload, and tells which ingredient, if any, an item stack is. apply
 * parses all files into fresh collections and only replaces byItem and byTag at the end. Each JSON
 * entry becomes one AlchemyIngredient shared by all item ids it lists and by its optional item
 * tag. get tries the exact item first, then the tags in load order.
 */
public class IngredientManager extends SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().create();
    public static final IngredientManager INSTANCE = new IngredientManager();

    /**
     * Starts empty, so lookups before the first reload find nothing.
     */
    private Map<Item, AlchemyIngredient> byItem = Map.of();
    private List<Map.Entry<TagKey<Item>, AlchemyIngredient>> byTag = List.of();

    private IngredientManager() {
        super(GSON, "paoalchemy/ingredients");
    }

    /**
     * Returns null for an empty stack and for an item with neither a direct entry nor a matching
     * tag.
     */
    public AlchemyIngredient get(ItemStack stack) {
        if (stack.isEmpty())
            return null;
        // A direct item entry wins over any tag that also contains the item.
        AlchemyIngredient direct = byItem.get(stack.getItem());
        if (direct != null)
            return direct;
        // The first matching tag wins, so when tags overlap, the one read earlier decides.
        for (Map.Entry<TagKey<Item>, AlchemyIngredient> e : byTag) {
            if (stack.is(e.getKey()))
                return e.getValue();
        }
        return null;
    }

    public boolean isIngredient(ItemStack stack) {
        return get(stack) != null;
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager,
            ProfilerFiller profiler) {
        Map<Item, AlchemyIngredient> items = new HashMap<>();
        List<Map.Entry<TagKey<Item>, AlchemyIngredient>> tags = new ArrayList<>();

        // A file may be a bare array of entries or an object holding an ingredients array.
        files.forEach((file, json) -> {
            try {
                JsonArray list = json.isJsonArray() ? json.getAsJsonArray()
                        : GsonHelper.getAsJsonArray(json.getAsJsonObject(), "ingredients");
                for (JsonElement el : list)
                    read(el.getAsJsonObject(), items, tags);
            } catch (Exception ex) {
                // A bad file is logged and skipped. Entries read from it before the error stay
                // loaded, because read adds to items and tags directly.
                LOGGER.error("PAO Alchemy: bad ingredient file {}: {}", file, ex.getMessage());
            }
        });

        // Replaces the previous lookups whole, so ingredients dropped from the data are gone after
        // a reload.
        byItem = items;
        byTag = tags;
        LOGGER.info("PAO Alchemy: loaded {} ingredient items and {} tags", items.size(), tags.size());
    }

    private static void read(JsonObject o, Map<Item, AlchemyIngredient> items,
            List<Map.Entry<TagKey<Item>, AlchemyIngredient>> tags) {
        // Effect ids that fail to parse or are not registered are skipped silently. A weight that
        // is not a number throws and aborts the rest of the file.
        Map<Holder<MobEffect>, Integer> effects = new LinkedHashMap<>();
        if (o.has("effects")) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("effects").entrySet()) {
                ResourceLocation id = ResourceLocation.tryParse(e.getKey());
                if (id == null)
                    continue;
                BuiltInRegistries.MOB_EFFECT.getHolder(id)
                        .ifPresent(h -> effects.put(h, e.getValue().getAsInt()));
            }
        }

        // Missing numbers default to 0, and a missing colour defaults to the water colour.
        AlchemyIngredient ing = new AlchemyIngredient(
                GsonHelper.getAsInt(o, "power", 0),
                GsonHelper.getAsInt(o, "duration", 0),
                GsonHelper.getAsInt(o, "volatility", 0),
                parseColor(GsonHelper.getAsString(o, "color", "#3F76E4")),
                Map.copyOf(effects));

        // item and items may both appear, and every id gets the same ingredient. If an item is
        // listed again, in this or any other file, the entry read last replaces it.
        List<String> ids = new ArrayList<>();
        if (o.has("item"))
            ids.add(GsonHelper.getAsString(o, "item"));
        if (o.has("items"))
            for (JsonElement el : o.getAsJsonArray("items"))
                ids.add(el.getAsString());
        for (String raw : ids) {
            ResourceLocation id = ResourceLocation.tryParse(raw);
            if (id == null)
                continue;
            // Ids that are malformed or not registered as items are ignored.
            BuiltInRegistries.ITEM.getOptional(id).ifPresent(item -> items.put(item, ing));
        }

        // Only one tag per entry. Tag membership is resolved only when get runs stack.is, so an
        // unknown tag simply never matches.
        if (o.has("tag")) {
            ResourceLocation id = ResourceLocation.tryParse(GsonHelper.getAsString(o, "tag"));
            if (id != null)
                tags.add(Map.entry(TagKey.create(Registries.ITEM, id), ing));
        }
    }

    private static int parseColor(String s) {
        try {
            // A leading # is optional, and bits above 24 are masked off, e.g. 13F76E4 gives
            // 3F76E4.
            return Integer.parseInt(s.startsWith("#") ? s.substring(1) : s, 16) & 0xFFFFFF;
        } catch (NumberFormatException e) {
            // Text that is not valid hex falls back to the water colour.
            return AlchemyMixer.WATER_COLOR;
        }
    }
}
