/*
 * Wires the mod into the loader. The constructor hands every deferred register to the mod event
 * bus and registers one server and one client config. It also hooks reload onto the game event
 * bus, so each data reload gets the ingredient, forging-recipe and temper listeners. The component
 * register comes first, ahead of blocks, items and block entities.
 */
package ralvavik.paoalchemy;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

import ralvavik.paoalchemy.alchemy.IngredientManager;
import ralvavik.paoalchemy.forge.ForgeData;
import ralvavik.paoalchemy.registry.ModBlockEntities;
import ralvavik.paoalchemy.registry.ModBlocks;
import ralvavik.paoalchemy.registry.ModComponents;
import ralvavik.paoalchemy.registry.ModEffects;
import ralvavik.paoalchemy.registry.ModItems;
import ralvavik.paoalchemy.registry.ModTabs;

/**
 * The mod's entry point: registers the registries and configs, and adds the
 * data listeners on every reload.
 */
@Mod("paoalchemy")
public class PaoAlchemy {

    public PaoAlchemy(IEventBus modBus, ModContainer container) {
        ModComponents.COMPONENTS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.TYPES.register(modBus);
        ModEffects.EFFECTS.register(modBus);
        ModTabs.TABS.register(modBus);
        container.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        // This goes on the game bus, not modBus, because AddReloadListenerEvent is fired there.
        NeoForge.EVENT_BUS.addListener(PaoAlchemy::reload);
    }

    /** Ingredients, forging recipes and tempers are datapack JSON. */
    private static void reload(AddReloadListenerEvent event) {
        // The ingredient manager is a shared singleton, so each reload refills the same instance
        // that the rest of the mod reads.
        event.addListener(IngredientManager.INSTANCE);
        event.addListener(ForgeData.RECIPES);
        event.addListener(ForgeData.TEMPERS);
    }
}
