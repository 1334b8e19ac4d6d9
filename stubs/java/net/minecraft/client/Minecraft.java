// Stand-in for Minecraft 1.21.1: the client (integrated server, client level, local player, screens, frames).
package net.minecraft.client;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import java.util.*;
import java.util.function.*;
import com.mojang.blaze3d.platform.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.color.item.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.*;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.client.model.data.*;
import net.neoforged.neoforge.network.*;

public class Minecraft {
	private static Minecraft instance;
	public static final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> GUI_LAYERS = new ArrayList<>(List.of(
			Map.entry(VanillaGuiLayers.CROSSHAIR, (g, d) -> {}), Map.entry(VanillaGuiLayers.EFFECTS, (g, d) -> instance.gui.renderEffects(g))));
	private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();
	private static final ItemColors ITEM_COLORS = new ItemColors();
	private static final Map<ResourceLocation, TextureAtlas> ATLASES = new HashMap<>();
	private static final BlockModelShaper MODELS = new BlockModelShaper();

	public final Options options = new Options();
	public final Font font = new Font();
	public final Gui gui = new Gui();
	private final Camera camera = new Camera();
	private final Window window = new Window(854, 480, 2);
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final ItemRenderer itemRenderer = new ItemRenderer(ITEM_COLORS, atlas(InventoryMenu.BLOCK_ATLAS));
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(MODELS);
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();
	private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
	private final MinecraftServer server;
	public LocalPlayer player;
	public ClientLevel level;
	public Screen screen;
	public HitResult hitResult;
	public MultiPlayerGameMode gameMode;
	// Stand-in: what the last frame drew.
	public GuiGraphics lastGui;
	public ViewportEvent.ComputeCameraAngles lastAngles;
	public ViewportEvent.ComputeFov lastFov;
	public boolean handRendered;

	private Minecraft(MinecraftServer server, UUID id) {
		instance = this;
		this.server = server;
		var ctx = new BlockEntityRendererProvider.Context(blockRenderer, itemRenderer);
		PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(ctx)));
		level = new ClientLevel();
		level.mirror(server.overworld());
		player = new LocalPlayer(this, level, id);
		level.addFreshEntity(player);
		ServerPlayer sp = server.addPlayer(id, "Player");
		player.moveTo(sp.getX(), sp.getY(), sp.getZ(), sp.getYRot(), sp.getXRot());
		gameMode = new MultiPlayerGameMode(this);
		gameMode.syncFromServer(player);
	}

	public static Minecraft getInstance() { return instance; }

	public static void postClientSetup(IEventBus modBus) {
		modBus.post(new RegisterClientExtensionsEvent());
		modBus.post(new RegisterColorHandlersEvent.Item(ITEM_COLORS));
		modBus.post(new EntityRenderersEvent.RegisterRenderers(PROVIDERS));
		modBus.post(new ModelEvent.ModifyBakingResult(MODELS.bake(atlas(InventoryMenu.BLOCK_ATLAS))));
		modBus.post(new RegisterGuiLayersEvent(GUI_LAYERS));
	}

	public static Minecraft start(MinecraftServer server, UUID id) { return new Minecraft(server, id); }

	public MinecraftServer getSingleplayerServer() { return server; }
	public boolean isPaused() { return screen != null && screen.isPauseScreen(); }
	public Window getWindow() { return window; }
	public ItemRenderer getItemRenderer() { return itemRenderer; }
	public ItemColors getItemColors() { return ITEM_COLORS; }
	public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
	public RenderBuffers renderBuffers() { return renderBuffers; }
	public MobEffectTextureManager getMobEffectTextures() { return mobEffectTextures; }
	public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation atlas) { return atlas(atlas)::getSprite; }

	private static TextureAtlas atlas(ResourceLocation id) { return ATLASES.computeIfAbsent(id, i -> new TextureAtlas()); }

	public BlockEntityRenderer<?> blockEntityRenderer(BlockEntityType<?> type) { return renderers.get(type); }

	public ServerPlayer serverPlayer() { return server.getPlayerList().getPlayer(player.getUUID()); }

	// Stand-in: the movement packet.
	public ServerPlayer sendPosition() {
		ServerPlayer sp = serverPlayer();
		sp.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
		sp.setShiftKeyDown(player.isShiftKeyDown());
		return sp;
	}

	public void setScreen(Screen guiScreen) {
		// Unlike Minecraft, the old screen gets no removed() call, and a replacement screen set on
		// the Opening event is ignored.
		if (guiScreen != null && EVENT_BUS.post(new ScreenEvent.Opening(guiScreen)).isCanceled()) return;
		screen = guiScreen;
		if (guiScreen == null) return;
		guiScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
		// Draws the new screen once right away, unlike Minecraft, which waits for the next frame.
		guiScreen.render(lastGui = new GuiGraphics(this), 0, 0, 0);
	}

	public void pressKey(int key) { key(key, InputConstants.PRESS); }

	public void releaseKey(int key) { key(key, InputConstants.RELEASE); }

	private void key(int key, int action) {
		InputConstants.Key k = InputConstants.Type.KEYSYM.getOrCreate(key);
		if (action == InputConstants.RELEASE) KeyMapping.set(k, false);
		else if (screen != null) screen.keyPressed(key, 0, 0);
		else KeyMapping.click(k);
		EVENT_BUS.post(new InputEvent.Key(key, action));
	}

	// Stand-in: the mouse moving by dx, dy turns the local player (vanilla's MouseHandler.turnPlayer).
	public void moveMouse(double dx, double dy) {
		double s = EVENT_BUS.post(new CalculatePlayerTurnEvent()).getMouseSensitivity() * 0.6 + 0.2, f = s * s * s * 8 * 0.15;
		player.setYRot(player.getYRot() + (float) (dx * f));
		player.setXRot(Mth.clamp(player.getXRot() + (float) (dy * f), -90, 90));
	}

	public void tick() {
		ServerPlayer sp = sendPosition();
		Vec3 sent = sp.position();
		boolean finishing = sp.isUsingItem() && sp.getUseItemRemainingTicks() == 1;
		// The server ticks here on the client thread, once per client tick, unlike Minecraft,
		// whose integrated server runs on its own thread.
		server.tickServer();
		if (finishing && !sp.isUsingItem()) player.handleUseCompleted();
		// Stand-in: the server's teleport and motion packets.
		if (sp.position() != sent) player.setPos(sp.getX(), sp.getY(), sp.getZ());
		if (sp.hurtMarked) player.setDeltaMovement(sp.getDeltaMovement());
		sp.hurtMarked = false;
		gameMode.syncFromServer(player);
		PacketDistributor.receive(false);
		EVENT_BUS.post(new ClientTickEvent.Pre());
		player.input.tick(player.isShiftKeyDown(), 0.3F);
		EVENT_BUS.post(new MovementInputUpdateEvent(player.input));
		player.setShiftKeyDown(player.input.shiftKeyDown);
		level.tick(() -> true);
		EVENT_BUS.post(new ClientTickEvent.Post());
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void renderFrame(float partialTick) {
		MultiBufferSource.BufferSource buffers = renderBuffers.bufferSource();
		buffers.clear();
		DeltaTracker delta = b -> partialTick;
		camera.setup(level, player, false, false, partialTick);
		lastAngles = EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(partialTick, camera.getYRot(), camera.getXRot(), 0));
		camera.setRotation(lastAngles.getYaw(), lastAngles.getPitch());
		// Base FOV is fixed at 70, unlike Minecraft, which reads it from the options.
		lastFov = EVENT_BUS.post(new ViewportEvent.ComputeFov(partialTick, 70));
		entityRenderDispatcher.prepare(camera);
		PoseStack ps = new PoseStack();
		ps.mulPose(com.mojang.math.Axis.ZP.rotationDegrees(lastAngles.getRoll()));
		// Only this stage is posted, unlike Minecraft, which posts each level-render stage in
		// turn.
		EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, ps, delta, camera));
		Vec3 cam = camera.getPosition();
		// Only block entities are drawn here, with no terrain or entities, unlike Minecraft.
		for (BlockPos pos : level.blockStates().keySet()) {
			BlockEntity be = level.getBlockEntity(pos);
			BlockEntityRenderer renderer = be == null ? null : renderers.get(be.getType());
			if (renderer == null) continue;
			ps.pushPose();
			ps.translate(pos.getX() - cam.x, pos.getY() - cam.y, pos.getZ() - cam.z);
			// Every block entity gets full-bright light and no overlay, unlike Minecraft, which
			// uses the light where it stands.
			renderer.render(be, partialTick, ps, buffers, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
			ps.popPose();
		}
		// Nothing is drawn for the hand; only whether the event was cancelled is kept, unlike
		// Minecraft, which renders the held item.
		handRendered = !EVENT_BUS.post(new RenderHandEvent(player.getMainHandItem())).isCanceled();
		lastGui = new GuiGraphics(this);
		gui.render(lastGui, delta);
		if (screen != null) screen.render(lastGui, 0, 0, partialTick);
	}

	public List<BakedQuad> blockQuads(BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		BakedModel model = blockRenderer.getBlockModel(state);
		return ModelBlockRenderer.quads(model, state, model.getModelData(level, pos, state, ModelData.EMPTY), RenderType.cutout());
	}
}
