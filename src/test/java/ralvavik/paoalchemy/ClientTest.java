/*
 * Client-side tests that render frames through game.mc and inspect what was recorded: strings,
 * blits, item stacks, buffer vertices and block quads. They cover the grimoire and guide screens,
 * and the stir minigame's HUD bar, camera, turn lock and input lock. They also cover the cauldron
 * renderer, brew item tinting and effect icons. The campfire mixin's three handlers are looked up
 * by reflection and called directly with hand-made callback infos. restoreSettings puts back the
 * server and client settings the tests change.
 */
package ralvavik.paoalchemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.mojang.blaze3d.platform.InputConstants;

import host.ModLoader;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.block.CauldronTier;
import ralvavik.paoalchemy.client.CauldronRenderer;
import ralvavik.paoalchemy.client.GrimoireScreen;
import ralvavik.paoalchemy.client.StirCamera;
import ralvavik.paoalchemy.item.BottleType;
import ralvavik.paoalchemy.mixin.CampfireBlockMixin;
import ralvavik.paoalchemy.registry.ModBlockEntities;
import ralvavik.paoalchemy.registry.ModItems;

/** Jobs 8 (reading), 9 (guide), 11 (stir presentation), 12 (rendering, client setup), 13 (campfire mixin) and the client settings of 14. */
class ClientTest {
    /**
     * BAR is the stir bar's texture; barWidth adds up the drawn width of every blit that uses it.
     */
    private static final ResourceLocation BAR = ResourceLocation.fromNamespaceAndPath("paoalchemy", "textures/gui/stir/bar.png");
    private final Game game = new Game();

    @AfterEach
    void restoreSettings() {
        Config.STIR_MINIGAME.set(true);
        ClientConfig.CINEMATIC_CAMERA.set(true);
        ClientConfig.CAMERA_EFFECTS.set(true);
        ClientConfig.HUD_PIXEL_SCALE.set(3.0);
    }

    /**
     * This renders one frame at partial tick 1 and fails if anything drawn referred to a missing
     * texture, then returns the recorded GUI.
     */
    private GuiGraphics frame() {
        game.mc.renderFrame(1);
        assertEquals(List.of(), game.mc.lastGui.missingTextures);
        return game.mc.lastGui;
    }

    @Test
    void grimoireShowsTheRecordedRecipe() {
        Config.STIR_MINIGAME.set(false);
        Locale locale = Locale.getDefault();
        // The brew and recording run under the Turkish default locale, where String case
        // conversion without an explicit locale maps 'i' and 'I' to dotted and dotless forms. The
        // finally block restores the previous locale so later tests are unaffected.
        Locale.setDefault(Locale.forLanguageTag("tr"));
        try {
            game.brewed(CauldronTier.IRON, Items.SLIME_BALL);
            game.hold(ModItems.GRIMOIRE.get());
            game.click(Game.POT);
            game.use();
        } finally {
            Locale.setDefault(locale);
        }
        // Using a grimoire that holds a recorded recipe opens a GrimoireScreen, which lists the
        // recipe number, the cauldron tier and its effects.
        assertInstanceOf(GrimoireScreen.class, game.mc.screen);
        List<String> text = frame().strings;
        assertTrue(text.containsAll(List.of("Recipe 1", "Iron Cauldron")), text.toString());
        assertTrue(text.stream().anyMatch(s -> s.startsWith("- Bouncy")), text.toString());
    }

    @Test
    void guideTurnsToTheCraftingAndForgeRecipes() {
        // The guide opens on a "Cauldrons" page.
        game.tick(1); // the forge recipes synced on joining land
        game.hold(ModItems.GUIDE.get());
        game.use();
        assertInstanceOf(GrimoireScreen.class, game.mc.screen);
        assertTrue(frame().strings.contains("Cauldrons"));
        Set<String> seen = new HashSet<>();
        List<ItemStack> drawn = new ArrayList<>();
        // Twelve right-arrow presses turn the pages; the strings and item stacks drawn on every
        // page are collected.
        for (int i = 0; i < 12; i++) {
            game.mc.pressKey(InputConstants.KEY_RIGHT);
            GuiGraphics page = frame();
            seen.addAll(page.strings);
            page.items.forEach(item -> drawn.add(item.stack()));
        }
        assertTrue(seen.containsAll(List.of("Ladle", "Smith Hammer", "Copper Ladle", "Iron Cauldron")), seen.toString());
        // For each listed recipe, its result item must have been drawn somewhere. Each of its
        // ingredients must also match a drawn stack (an Ingredient is a predicate over stacks),
        // except ingredients with no items, which stand for blank grid cells.
        for (String id : List.of("copper_cauldron", "ladle", "smith_hammer", "vial", "flask", "jug", "alchemy_guide", "grimoire")) {
            Recipe<?> recipe = ModLoader.recipes().byKey(ResourceLocation.fromNamespaceAndPath("paoalchemy", id)).orElseThrow().value();
            assertTrue(drawn.stream().anyMatch(s -> s.is(recipe.getResultItem(null).getItem())), id);
            for (Ingredient ingredient : recipe.getIngredients())
                assertTrue(ingredient.getItems().length == 0 || drawn.stream().anyMatch(ingredient), id + " grid");
        }
    }

    /**
     * The bar may be drawn in several pieces, so this sums x1 - x0 over all of them.
     */
    private float barWidth() {
        return (float) frame().blits.stream().filter(b -> b.texture().equals(BAR)).mapToDouble(b -> b.x1() - b.x0()).sum();
    }

    /** Waits for the marker to be well off the zone and stirs: a miss; returns the camera roll after it. */
    private float missAndRoll() {
        // This uses the client's copy, where the marker is animated. It ticks until the marker is
        // at least a zone width from the zone center, so the click below is sure to count as
        // exactly one miss.
        AlchemyCauldronBlockEntity be = game.clientPot();
        do game.tick(1);
        while (Math.abs(be.markerPos(be.clock(0.5f)) - be.zoneCenter()) < be.zoneWidth());
        int misses = be.stirMisses();
        game.click(Game.POT);
        assertEquals(misses + 1, be.stirMisses());
        game.mc.renderFrame(1);
        return game.mc.lastAngles.getRoll();
    }

    @Test
    void aRunningStirTakesTheHudCameraAndControls() {
        // With the minigame on, the brew is left waiting for a stir.
        game.brewed(CauldronTier.COPPER, Items.SLIME_BALL);
        float yaw = game.mc.player.getYRot();
        // Before any stir, moving the mouse must turn the player, which proves the later lock
        // comes from the stir.
        game.mc.moveMouse(20, 0);
        assertNotEquals(yaw, game.mc.player.getYRot(), 0.01f, "a free player turns");
        // Looking at the pot and clicking it with the ladle starts the stir; 20 ticks let it
        // settle in.
        game.lookAt(Game.POT);
        game.hold(ModItems.LADLE.get());
        game.click(Game.POT);
        game.tick(20);
        game.mc.moveMouse(20, 0);
        assertEquals(yaw, game.mc.player.getYRot(), 0.01f, "the turn lock");
        // HUD_PIXEL_SCALE 3 at GUI scale 2 makes each texture pixel 1.5 GUI units, so the
        // 160-pixel bar is 240 units wide. At scale 6 below, it becomes 160 × 3 = 480.
        assertEquals(160 * 1.5f, barWidth(), 0.01f, "3 screen pixels per texture pixel at GUI scale 2");
        assertTrue(StirCamera.isShowing());
        assertFalse(game.mc.handRendered);
        // The cinematic shot is detached from the player and stays within √6 (about 2.45) blocks
        // of the pot's center.
        StirCamera.Shot shot = StirCamera.apply(game.mc.player.getEyePosition(), 0, 0, game.mc.player, 1);
        assertTrue(shot.detached() && shot.pos().subtract(Vec3.atCenterOf(Game.POT)).lengthSqr() < 6, "the camera mixin's shot over the pot");
        // While stirring, holding W gives no forward impulse.
        game.mc.pressKey(InputConstants.KEY_W);
        game.tick(1);
        assertEquals(0, game.mc.player.input.forwardImpulse);
        game.mc.releaseKey(InputConstants.KEY_W);
        // Opening a screen during a stir is refused, so no screen is open afterwards.
        game.mc.setScreen(new GrimoireScreen(ItemStack.EMPTY, true));
        assertNull(game.mc.screen);
        assertNotEquals(0, missAndRoll(), "a miss shakes the camera");

        // The settings change mid-stir: a larger HUD scale, no cinematic camera and no shake.
        ClientConfig.HUD_PIXEL_SCALE.set(6.0);
        ClientConfig.CINEMATIC_CAMERA.set(false);
        ClientConfig.CAMERA_EFFECTS.set(false);
        // After the first shake and the shot fade out, the hand shows again and a new miss leaves
        // the roll at 0.
        game.tick(30); // the first shake and the shot fade out
        assertEquals(160 * 3f, barWidth(), 0.01f);
        assertFalse(StirCamera.isShowing());
        assertTrue(game.mc.handRendered);
        assertEquals(0, missAndRoll());
    }

    /**
     * This checks whether a vertex's UV lies inside the sprite's rectangle on the atlas, bounds
     * included.
     */
    private static boolean onSprite(MultiBufferSource.Vertex v, TextureAtlasSprite s) {
        return v.u >= s.getU0() && v.u <= s.getU1() && v.v >= s.getV0() && v.v <= s.getV1();
    }

    /**
     * This checks whether any quad of the block's model at that position uses the campfire_fire
     * sprite.
     */
    private boolean fireQuads(BlockPos campfire) {
        return game.mc.blockQuads(campfire).stream()
                .anyMatch(q -> q.getSprite().contents().name().getPath().equals("block/campfire_fire"));
    }

    @Test
    void theCauldronRendersTintsAndHidesTheCampfireFire() {
        Config.STIR_MINIGAME.set(false);
        game.brewed(CauldronTier.COPPER, Items.SLIME_BALL);
        game.tick(20);
        assertInstanceOf(CauldronRenderer.class, game.mc.blockEntityRenderer(ModBlockEntities.CAULDRON.get()));
        game.mc.renderFrame(1);
        MultiBufferSource.BufferSource buffers = game.mc.renderBuffers().bufferSource();
        TextureAtlasSprite water = game.mc.getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(ResourceLocation.withDefaultNamespace("block/water_still"));
        TextureAtlasSprite fire = game.mc.getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(ResourceLocation.withDefaultNamespace("block/campfire_fire"));
        // The translucent buffer has vertices on the water sprite, and the cutout buffer has
        // vertices on the campfire fire sprite.
        assertTrue(buffers.get(RenderType.translucent()).stream().anyMatch(v -> onSprite(v, water)), "the liquid");
        assertTrue(buffers.get(RenderType.cutout()).stream().anyMatch(v -> onSprite(v, fire)), "the flames");

        game.hold(ModItems.EMPTY.get(BottleType.VIAL).get());
        game.click(Game.POT);
        ItemStack brew = game.hand();
        int contents = brew.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).getColor();
        // Tint layer 0 is the potion color with alpha forced to opaque: for example, 0x3FA9F5
        // becomes 0xFF3FA9F5.
        assertEquals(0xFF000000 | contents, game.mc.getItemColors().getColor(brew, 0));

        // The campfire's model drops its fire quads while the cauldron sits on it; once the
        // cauldron is replaced with air, the quads come back.
        assertFalse(fireQuads(Game.POT.below()), "the campfire under a cauldron leaves its fire out");
        game.place(Game.POT, Blocks.AIR);
        assertTrue(fireQuads(Game.POT.below()));

        // After drinking the vial, the HUD draws the jump_boost icon for Bouncy.
        game.use();
        game.tick(BottleType.VIAL.drinkTicks + 1);
        assertTrue(frame().blits.stream().anyMatch(b -> b.texture().equals(ResourceLocation.withDefaultNamespace("mob_effect/jump_boost"))),
                "Bouncy borrows the jump boost icon");
    }

    @Test
    void theCampfireMixinPairsItWithTheCauldronAbove() throws Exception {
        AlchemyCauldronBlockEntity be = game.cauldron(CauldronTier.COPPER);
        Level level = game.level();
        BlockPos campfire = Game.POT.below(), alone = new BlockPos(4, 0, 4);
        game.place(alone, Blocks.CAMPFIRE);
        // The smoke handler is invoked with a null receiver, so it must be static; the shape and
        // use handlers run on a plain mixin instance.
        Method smoke = CampfireBlockMixin.class.getDeclaredMethod("paoalchemy$noSmokeUnderCauldron",
                Level.class, BlockPos.class, boolean.class, boolean.class, CallbackInfo.class);
        Method shape = CampfireBlockMixin.class.getDeclaredMethod("paoalchemy$cauldronShape", BlockState.class,
                BlockGetter.class, BlockPos.class, CollisionContext.class, CallbackInfoReturnable.class);
        Method use = CampfireBlockMixin.class.getDeclaredMethod("paoalchemy$useCauldron", ItemStack.class, BlockState.class,
                Level.class, BlockPos.class, Player.class, InteractionHand.class, BlockHitResult.class, CallbackInfoReturnable.class);
        for (Method m : List.of(smoke, shape, use)) m.setAccessible(true);
        CampfireBlockMixin mixin = new CampfireBlockMixin();

        // Both callback infos are cancellable. The smoke handler cancels only for the campfire
        // under the cauldron, not the lone one at (4,0,4).
        CallbackInfo under = new CallbackInfo("makeParticles", true), free = new CallbackInfo("makeParticles", true);
        smoke.invoke(null, level, campfire, false, false, under);
        smoke.invoke(null, level, alone, false, false, free);
        assertTrue(under.isCancelled());
        assertFalse(free.isCancelled());

        BlockState state = level.getBlockState(campfire);
        VoxelShape own = state.getShape(level, campfire);
        // The cancellable return value starts as the campfire's own shape. The handler's shape
        // must still hold all of those boxes and reach up to y = 1.0.
        CallbackInfoReturnable<VoxelShape> shaped = new CallbackInfoReturnable<>("getShape", true, own);
        shape.invoke(mixin, state, level, campfire, CollisionContext.empty(), shaped);
        assertTrue(shaped.getReturnValue().toAabbs().containsAll(own.toAabbs()));
        assertEquals(1.0, shaped.getReturnValue().bounds().maxY, 1e-6, "the cauldron's part reaches the campfire's top");

        game.hold(Items.WATER_BUCKET);
        // A water-bucket click on the campfire is passed on to the cauldron above it: the result
        // is CONSUME, the cauldron fills and the bucket empties.
        CallbackInfoReturnable<ItemInteractionResult> used = new CallbackInfoReturnable<>("useItemOn", true);
        use.invoke(mixin, game.hand(), state, level, campfire, game.sp(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(campfire), Direction.UP, campfire, false), used);
        assertEquals(ItemInteractionResult.CONSUME, used.getReturnValue());
        assertEquals(CauldronTier.COPPER.dosesPerBucket(), be.doses());
        assertTrue(game.hand().is(Items.BUCKET));
    }
}
