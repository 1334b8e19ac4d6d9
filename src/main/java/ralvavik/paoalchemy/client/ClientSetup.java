/*
 * Client-only registration, run from the mod event bus for the "paoalchemy" mod. It binds the
 * cauldron renderer, tints brew and cauldron items, wraps every campfire model so its flames are
 * hidden, and lets mod effects draw another effect's icon. Each handler runs once, when NeoForge
 * fires the matching event.
 */
package ralvavik.paoalchemy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.FastColor;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientMobEffectExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;

import ralvavik.paoalchemy.effect.PaoEffect;
import ralvavik.paoalchemy.registry.ModBlockEntities;
import ralvavik.paoalchemy.registry.ModEffects;
import ralvavik.paoalchemy.registry.ModItems;

/**
 * Dist.CLIENT keeps this class from loading on a dedicated server, where the renderer and model
 * classes do not exist.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "paoalchemy")
public class ClientSetup {

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.CAULDRON.get(),
                CauldronRenderer::new);
    }

    @SubscribeEvent
    public static void itemColors(RegisterColorHandlersEvent.Item event) {
        //Brews tint by their own potion contents, same as vanilla potions.
        event.register((stack, layer) -> layer == 0
                        ? FastColor.ARGB32.opaque(stack.getOrDefault(DataComponents.POTION_CONTENTS,
                        PotionContents.EMPTY).getColor())
                        : -1,
                ModItems.BREWS.values().stream().map(DeferredItem::get).toArray(Item[]::new));
        // 158 is 0x9E, so trim is opaque grey 0xFF9E9E9E. It is applied only to layer 0; -1 on
        // other layers leaves them untinted.
        int shade = 158;
        int trim = 0xFF000000 | shade << 16 | shade << 8 | shade;
        event.register((stack, layer) -> layer == 0 ? trim : -1,
                ModItems.CAULDRONS.values().stream().map(DeferredHolder::get).toArray(Item[]::new));
    }

    /** Wraps every campfire state's model so its fire isn't rendered. */
    @SubscribeEvent
    public static void wrapCampfires(ModelEvent.ModifyBakingResult event) {
        // Every possible state is covered, so facing, lit and other properties all get the wrapped
        // model.
        for (Block campfire : new Block[]{Blocks.CAMPFIRE, Blocks.SOUL_CAMPFIRE}) {
            for (BlockState state : campfire.getStateDefinition().getPossibleStates()) {
                // computeIfPresent leaves missing model locations missing instead of adding an
                // entry with no base model.
                event.getModels().computeIfPresent(BlockModelShaper.stateToModelLocation(state),
                        (loc, model) -> new HiddenFireModel(model));
            }
        }
    }
    @SubscribeEvent
    public static void extensions(RegisterClientExtensionsEvent event) {
        // Registered for every entry in the effect registry; effects that are not PaoEffect fall
        // back to default rendering through the null sprite.
        event.registerMobEffect(new BorrowedIcon(),
                ModEffects.EFFECTS.getEntries().stream()
                        .map(DeferredHolder::get).toArray(MobEffect[]::new));
    }

    /** Renders the effect texture that a PaoEffect names as icon(). */
    private static class BorrowedIcon implements IClientMobEffectExtensions {
        /**
         * Null means "not handled": both render methods then return false, so the game draws the
         * normal icon.
         */
        private static TextureAtlasSprite sprite(MobEffectInstance instance) {
            if (instance.getEffect().value() instanceof PaoEffect effect) {
                return Minecraft.getInstance().getMobEffectTextures().get(effect.icon());
            }
            return null;
        }

        @Override
        public boolean renderInventoryIcon(MobEffectInstance instance,
                                           EffectRenderingInventoryScreen<?> screen, GuiGraphics g,
                                           int x, int y, int blitOffset) {
            var s = sprite(instance);
            if (s == null) return false;
            // Draws an 18×18 sprite, 7 pixels down from the slot's top edge.
            g.blit(x, y + 7, blitOffset, 18, 18, s);
            return true;
        }

        @Override
        public boolean renderGuiIcon(MobEffectInstance instance,
                                     Gui gui, GuiGraphics g, int x, int y, float z, float alpha) {
            var s = sprite(instance);
            if (s == null) return false;
            // Alpha fades the HUD icon; the colour is reset to opaque afterwards so later GUI
            // draws aren't left translucent.
            g.setColor(1, 1, 1, alpha);
            g.blit(x + 3, y + 3, (int) z, 18, 18, s);
            g.setColor(1, 1, 1, 1);
            return true;
        }
    }
}
