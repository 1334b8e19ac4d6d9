/*
 * Registers one creative tab for the mod, placed after the spawn egg tab and titled by the
 * itemGroup.paoalchemy translation key. Its icon is the amethyst cauldron item, and displayItems
 * lists the entries it shows.
 */
package ralvavik.paoalchemy.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import ralvavik.paoalchemy.block.CauldronTier;

public class ModTabs {

    @SuppressWarnings("unused")
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "paoalchemy");

    @SuppressWarnings("unused")
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register(
            "main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.paoalchemy"))
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .icon(() -> ModItems.CAULDRONS.get(CauldronTier.AMETHYST).get().getDefaultInstance())
                    .displayItems((params, out) -> {
                        // These calls set the tab order: cauldrons in tier order, then empty
                        // bottles, then ladles, then the hammer, guide and grimoire.
                        ModItems.CAULDRONS.values().forEach(i -> out.accept(i.get()));
                        ModItems.EMPTY.values().forEach(i -> out.accept(i.get()));
                        ModItems.LADLES.values().forEach(i -> out.accept(i.get()));
                        out.accept(ModItems.HAMMER.get());
                        out.accept(ModItems.GUIDE.get());
                        out.accept(ModItems.GRIMOIRE.get());
                    }).build());

}
