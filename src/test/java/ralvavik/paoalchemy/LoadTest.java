/*
 * Loads the mod and checks what it registers under its own namespace in each registry. It also
 * checks that the ingredient and forge data, the network payloads and the two configs with their
 * default values are loaded, and that the creative tab builds. Each test calls ModLoader.load()
 * directly and needs no Game.
 */
package ralvavik.paoalchemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.ModLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

import ralvavik.paoalchemy.alchemy.IngredientManager;
import ralvavik.paoalchemy.forge.ForgeData;
import ralvavik.paoalchemy.registry.ModBlockEntities;
import ralvavik.paoalchemy.registry.ModItems;
import ralvavik.paoalchemy.registry.ModTabs;

/** Job 1 (load), 14 (config defaults) and 15 (creative tab). */
class LoadTest {

    /**
     * Only keys in the paoalchemy namespace are counted, so vanilla entries in the same registry
     * do not change the totals asserted below.
     */
    private static long count(net.minecraft.core.Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("paoalchemy")).count();
    }

    @Test
    void loadingRegistersEverythingAndLoadsTheData() {
        ModLoader.load();
        assertEquals(4, count(BuiltInRegistries.BLOCK));
        // 4 cauldrons, 3 bottles and their brews, 5 ladles, hammer, guide, grimoire
        assertEquals(18, count(BuiltInRegistries.ITEM));
        assertEquals(16, count(BuiltInRegistries.MOB_EFFECT));
        assertEquals(4, count(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(1, count(BuiltInRegistries.CREATIVE_MODE_TAB));
        // Takes the block of the first registered cauldron item and requires the cauldron
        // block-entity type to accept that block's default state, so that cauldron block can carry
        // the entity.
        assertTrue(ModBlockEntities.CAULDRON.get().isValid(ModItems.CAULDRONS.values().iterator().next().get().getBlock().defaultBlockState()));
        assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.fromNamespaceAndPath("paoalchemy", "jug_brew")));

        // The slime ball must be an ingredient and the stick must not. This shows the data really
        // loaded rather than everything being accepted; RulesTest also relies on the stick adding
        // nothing to a mix.
        assertTrue(IngredientManager.INSTANCE.isIngredient(new ItemStack(Items.SLIME_BALL)));
        assertFalse(IngredientManager.INSTANCE.isIngredient(new ItemStack(Items.STICK)));
        assertFalse(ForgeData.RECIPES.all().isEmpty());
        assertFalse(ForgeData.TEMPERS.all().isEmpty());
        assertEquals(4, ModLoader.payloads().size());

        // These are default values. RulesTest and StirTest change STIR_MINIGAME and CAMERA_EFFECTS
        // only inside try blocks and set them back in finally, so the defaults still hold here.
        assertTrue(ModLoader.configs().containsKey(ModConfig.Type.SERVER));
        assertTrue(ModLoader.configs().containsKey(ModConfig.Type.CLIENT));
        assertTrue(Config.STIR_MINIGAME.get());
        assertEquals(1.0, Config.BREW_SPEED.get());
        assertEquals(3.0, ClientConfig.HUD_PIXEL_SCALE.get());
    }

    @Test
    void creativeTabListsTheModsItems() {
        ModLoader.load();
        // buildContents is called straight on the registered tab, with no client screen open, so
        // its list can be checked right after loading.
        List<ItemStack> items = ModTabs.MAIN.get().buildContents();
        assertEquals("PAO Alchemy", ModTabs.MAIN.get().getDisplayName().getString());
        assertEquals(15, items.size());
        assertTrue(items.stream().anyMatch(s -> s.is(ModItems.HAMMER.get())));
        assertTrue(ModTabs.MAIN.get().getIconItem().is(ModItems.CAULDRONS.get(ralvavik.paoalchemy.block.CauldronTier.AMETHYST).get()));
    }
}
