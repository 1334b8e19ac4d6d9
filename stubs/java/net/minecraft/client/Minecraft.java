// Stand-in for Minecraft 1.21.1: the client (integrated server, client level, local player, screens, frames).
package net.minecraft.client;

import net.neoforged.neoforge.network.PacketDistributor;

import java.util.*;
import java.util.function.Function;
import com.mojang.blaze3d.platform.*;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static Minecraft instance;
	// What the client setup events registered (posted once by the loader, before a client starts).
	private static final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> GUI_LAYERS = new ArrayList<>();
	private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
	private static final ItemColors ITEM_COLORS = new ItemColors();
	private static final ModelManager MODELS = new ModelManager();

	static {
		for (ResourceLocation id : VanillaGuiLayers.ORDER)
			GUI_LAYERS.add(Map.entry(id, id == VanillaGuiLayers.EFFECTS ? (g, d) -> instance.gui.renderEffects(g, d) : (g, d) -> {}));
	}

	public final Options options = new Options();
	public final Font font = new Font();
	public final Gui gui = new Gui(this);
	public final GameRenderer gameRenderer = new GameRenderer();
	private final Window window = new Window(854, 480, 2);
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final ItemRenderer itemRenderer =
			new ItemRenderer(ITEM_COLORS, MODELS.getAtlas(ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png")));
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(MODELS.getBlockModelShaper());
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final MobEffectTextureManager mobEffectTextures =
			new MobEffectTextureManager(MODELS.getAtlas(ResourceLocation.withDefaultNamespace("textures/atlas/mob_effects.png")));
	private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
	private final MinecraftServer server;
	public LocalPlayer player;
	public ClientLevel level;
	public Screen screen;
	public HitResult hitResult;
	public MultiPlayerGameMode gameMode;
	// Stand-in: mouse state and what the last frame / tick computed.
	public double mouseX, mouseY, mouseDX, mouseDY;
	public GuiGraphics lastGui;
	public ViewportEvent.ComputeCameraAngles lastAngles;
	public double lastFov;
	public CalculatePlayerTurnEvent lastTurn;
	public boolean playerRendered, handRendered;

	private Minecraft(MinecraftServer server) {
		this.server = server;
		var ctx = new BlockEntityRendererProvider.Context(blockRenderer, itemRenderer);
		PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(ctx)));
	}

	public static Minecraft getInstance() { return instance; }

	/** Stand-in: the loader's client setup — posts the client mod-bus events and keeps what they register. */
	public static void postClientSetup(IEventBus modBus) {
		modBus.post(new RegisterClientExtensionsEvent());
		modBus.post(new RegisterColorHandlersEvent.Item(ITEM_COLORS));
		modBus.post(new EntityRenderersEvent.RegisterRenderers(PROVIDERS));
		Map<ModelResourceLocation, BakedModel> models = MODELS.bakeDefaults();
		modBus.post(new ModelEvent.ModifyBakingResult(models));
		MODELS.setModels(models);
		modBus.post(new RegisterGuiLayersEvent(GUI_LAYERS));
	}

	/** Stand-in: joins the server's overworld with a local player of that UUID (placed where the server put it). */
	public static Minecraft start(MinecraftServer server, UUID id) {
		Minecraft mc = instance = new Minecraft(server);
		mc.level = new ClientLevel();
		mc.level.mirror(server.overworld());
		mc.player = new LocalPlayer(mc, mc.level, id);
		mc.level.addFreshEntity(mc.player);
		ServerPlayer sp = server.addPlayer(id, "Player");
		mc.player.moveTo(sp.getX(), sp.getY(), sp.getZ(), sp.getYRot(), sp.getXRot());
		mc.gameMode = new MultiPlayerGameMode(mc);
		mc.gameMode.syncFromServer(mc.player);
		return mc;
	}

	public static List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> guiLayers() { return GUI_LAYERS; }

	public MinecraftServer getSingleplayerServer() { return server; }
	public boolean isPaused() { return server != null && screen != null && screen.isPauseScreen(); }
	public Window getWindow() { return window; }
	public ItemRenderer getItemRenderer() { return itemRenderer; }
	public ItemColors getItemColors() { return ITEM_COLORS; }
	public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
	public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
	public RenderBuffers renderBuffers() { return renderBuffers; }
	public ModelManager getModelManager() { return MODELS; }
	public MobEffectTextureManager getMobEffectTextures() { return mobEffectTextures; }
	public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation atlas) { return MODELS.getAtlas(atlas)::getSprite; }

	/** Stand-in: the renderer made for a block entity type (null when none was registered). */
	public BlockEntityRenderer<?> blockEntityRenderer(BlockEntityType<?> type) { return renderers.get(type); }

	/** Stand-in: the server side of the local player. */
	public ServerPlayer serverPlayer() { return server == null || player == null ? null : server.getPlayerList().getPlayer(player.getUUID()); }

	/** Stand-in: the movement packet — the local player's position, rotation and sneaking reach the server player. */
	public ServerPlayer sendPosition() {
		ServerPlayer sp = serverPlayer();
		if (sp != null) {
			sp.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
			sp.setShiftKeyDown(player.isShiftKeyDown());
		}
		return sp;
	}

	public void setScreen(Screen guiScreen) {
		Screen old = screen;
		if (guiScreen != null) {
			ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(old, guiScreen));
			if (event.isCanceled()) return;
			guiScreen = event.getNewScreen();
		}
		if (old != null && guiScreen != old) old.removed();
		if (guiScreen == null && player != null && player.isDeadOrDying()) guiScreen = new DeathScreen(null, false);
		screen = guiScreen;
		if (guiScreen == null) return;
		KeyMapping.releaseAll();
		guiScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
		lastGui = new GuiGraphics(this, renderBuffers.bufferSource());
		guiScreen.render(lastGui, (int) mouseX, (int) mouseY, 0);
	}

	/** Stand-in: a key press as the keyboard handler routes it (open screen, else key mappings), then InputEvent.Key. */
	public void pressKey(int key) { key(key, InputConstants.PRESS); }

	public void releaseKey(int key) { key(key, InputConstants.RELEASE); }

	private void key(int key, int action) {
		InputConstants.Key k = InputConstants.getKey(key, 0);
		if (action == InputConstants.RELEASE) KeyMapping.set(k, false);
		else if (screen != null) screen.keyPressed(key, 0, 0);
		else if (key == InputConstants.KEY_ESCAPE) setScreen(new PauseScreen(true));
		else { KeyMapping.set(k, true); KeyMapping.click(k); }
		NeoForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action, 0));
	}

	/** Stand-in: a left click at GUI coordinates on the open screen. */
	public boolean click(double x, double y) {
		mouseX = x; mouseY = y;
		return screen != null && screen.mouseClicked(x, y, 0);
	}

	/** One loop step: movement packet, a server tick, what the server sends back, then the client tick. */
	public void tick() {
		ServerPlayer sp = sendPosition();
		boolean paused = isPaused(), finishing = sp != null && sp.isUsingItem() && sp.getUseItemRemainingTicks() == 1;
		if (!paused && server != null) server.tickServer();
		if (finishing && !sp.isUsingItem()) player.handleUseCompleted();
		if (gameMode != null) gameMode.syncFromServer(player);
		PacketDistributor.receive(false);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		if (screen != null) screen.tick();
		if (player != null && !paused) {
			player.input.tick(player.isShiftKeyDown(), 0.3F);
			NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(player, player.input));
			player.setShiftKeyDown(player.input.shiftKeyDown);
			turnPlayer();
		}
		if (level != null && !paused) level.tick(() -> true);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	/** The mouse handler's turn: sensitivity from CalculatePlayerTurnEvent scales the pending mouse movement. */
	private void turnPlayer() {
		lastTurn = NeoForge.EVENT_BUS.post(new CalculatePlayerTurnEvent(options.sensitivity, options.smoothCamera));
		double d = lastTurn.getMouseSensitivity() * 0.6 + 0.2, f = d * d * d * 8.0;
		float dy = (float) (mouseDX * f) * 0.15F, dx = (float) (mouseDY * f) * 0.15F;
		mouseDX = mouseDY = 0;
		player.setXRot(Math.max(-90, Math.min(90, player.getXRot() + dx)));
		player.setYRot(player.getYRot() + dy);
	}

	/** Stand-in: one frame — camera events, the level (player, AFTER_ENTITIES, block entity renderers), hand, HUD, screen. */
	public void renderFrame(float partialTick) {
		MultiBufferSource.BufferSource buffers = renderBuffers.bufferSource();
		buffers.clear();
		DeltaTracker delta = new DeltaTracker.DefaultValue(partialTick);
		if (level != null && player != null) {
			Camera camera = gameRenderer.getMainCamera();
			camera.setup(level, player, options.thirdPerson, false, partialTick);
			lastAngles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(camera, partialTick, camera.getYRot(), camera.getXRot(), 0));
			camera.setAnglesInternal(lastAngles.getYaw(), lastAngles.getPitch());
			lastFov = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(camera, partialTick, options.fov)).getFOV();
			entityRenderDispatcher.prepare(camera);
			PoseStack ps = new PoseStack();
			ps.mulPose(com.mojang.math.Axis.ZP.rotationDegrees(lastAngles.getRoll()));
			playerRendered = camera.isDetached() && !NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, partialTick)).isCanceled();
			NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, ps, delta, camera));
			Vec3 cam = camera.getPosition();
			for (BlockEntity be : level.getBlockEntities()) renderBlockEntity(be, ps, buffers, cam, partialTick);
			buffers.endBatch();
			handRendered = !camera.isDetached() && !NeoForge.EVENT_BUS.post(
					new RenderHandEvent(InteractionHand.MAIN_HAND, player.getMainHandItem(), partialTick)).isCanceled();
		}
		GuiGraphics g = new GuiGraphics(this, buffers);
		if (level != null) gui.render(g, delta);
		if (screen != null) screen.render(g, (int) mouseX, (int) mouseY, partialTick);
		g.flush();
		lastGui = g;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void renderBlockEntity(BlockEntity be, PoseStack ps, MultiBufferSource buffers, Vec3 cam, float partialTick) {
		BlockEntityRenderer renderer = renderers.get(be.getType());
		if (renderer == null) return;
		BlockPos pos = be.getBlockPos();
		ps.pushPose();
		ps.translate(pos.getX() - cam.x, pos.getY() - cam.y, pos.getZ() - cam.z);
		renderer.render(be, partialTick, ps, buffers, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
		ps.popPose();
	}

	/** Stand-in: the quads a chunk build draws for the client block at pos (the model's data for the spot asked first). */
	public List<BakedQuad> blockQuads(BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		BakedModel model = blockRenderer.getBlockModel(state);
		ModelData data = model.getModelData(level, pos, state, ModelData.EMPTY);
		List<BakedQuad> out = new ArrayList<>();
		for (int i = 0; i <= 6; i++)
			out.addAll(model.getQuads(state, i < 6 ? Direction.values()[i] : null, RandomSource.create(42L), data, RenderType.cutout()));
		return out;
	}
}
