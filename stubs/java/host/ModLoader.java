// Stand-in for NeoForge 21.1 (FML loading): finds, constructs and wires the mod, then runs the data reload.
package host;

import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModLoader {
	private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("ModLoader");
	private static final Gson GSON = new Gson();
	private static final Map<ResourceLocation, PayloadRegistrar.Entry<?>> PAYLOADS = new LinkedHashMap<>();
	private static boolean loaded;
	private static IEventBus modBus;
	private static ModContainer container;
	private static Object mod;
	private static RecipeManager recipes;

	public static synchronized void load() {
		if (loaded) return;
		loaded = true;
		Bootstrap.bootStrap();
		modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		List<Class<?>> classes = new ArrayList<>();
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		for (String path : ResourceManager.listClasspath("ralvavik").keySet()) {
			if (!path.endsWith(".class")) continue;
			try {
				classes.add(Class.forName("ralvavik." + path.substring(0, path.length() - 6).replace('/', '.'), false, cl));
			} catch (ClassNotFoundException | LinkageError e) {
				LOGGER.debug("Skipping {}: {}", path, e.toString());
			}
		}
		Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
				.orElseThrow(() -> new IllegalStateException("No @Mod class found under ralvavik/"));
		String modId = modClass.getAnnotation(Mod.class).value();
		container = new ModContainer(modId, modBus);
		mod = construct(modClass);
		for (Class<?> c : classes) {
			EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
			if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) subscribe(c);
		}
		List<ResourceLocation> order = List.of(Registries.DATA_COMPONENT_TYPE.location(), Registries.BLOCK.location(),
				Registries.ITEM.location(), Registries.MOB_EFFECT.location(), Registries.BLOCK_ENTITY_TYPE.location(),
				Registries.CREATIVE_MODE_TAB.location());
		DeferredRegister.registeredOnBus().stream().filter(r -> r.getBus() == modBus)
				.sorted(Comparator.comparingInt(r -> order.contains(r.getRegistryName()) ? order.indexOf(r.getRegistryName()) : order.size()))
				.forEach(DeferredRegister::createEntries);
		modBus.post(new RegisterPayloadHandlersEvent(PAYLOADS));
		net.minecraft.client.Minecraft.postClientSetup(modBus);
		reloadData();
		LOGGER.info("Loaded mod {} ({})", modId, modClass.getName());
	}

	public static IEventBus modBus() { return modBus; }

	public static ModContainer container() { return container; }

	public static Object modInstance() { return mod; }

	/** The configs the mod registered, by type. */
	public static Map<ModConfig.Type, IConfigSpec> configs() {
		Map<ModConfig.Type, IConfigSpec> out = new EnumMap<>(ModConfig.Type.class);
		if (container != null) container.getConfigs().forEach(c -> out.put(c.getType(), c.getSpec()));
		return out;
	}

	/** Registered payload types by id (for PacketDistributor). */
	public static Map<ResourceLocation, PayloadRegistrar.Entry<?>> payloads() { return Collections.unmodifiableMap(PAYLOADS); }

	/** The server's recipe manager, filled from data/<ns>/recipe/. */
	public static RecipeManager recipes() { return recipes; }

	/** Uses the constructor whose parameters are all IEventBus / ModContainer / Dist (the most of them). */
	private static Object construct(Class<?> modClass) {
		Constructor<?> best = null;
		for (Constructor<?> k : modClass.getDeclaredConstructors()) {
			boolean ok = true;
			for (Class<?> p : k.getParameterTypes()) ok &= p == IEventBus.class || p == ModContainer.class || p == Dist.class;
			if (ok && (best == null || k.getParameterCount() > best.getParameterCount())) best = k;
		}
		if (best == null) throw new IllegalStateException("No usable constructor in @Mod class " + modClass.getName());
		Class<?>[] types = best.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < args.length; i++)
			args[i] = types[i] == IEventBus.class ? modBus : types[i] == ModContainer.class ? container : Dist.CLIENT;
		try {
			best.setAccessible(true);
			return best.newInstance(args);
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Failed to construct " + modClass.getName(), e);
		}
	}

	/** Each static @SubscribeEvent method goes on the mod bus if its event is an IModBusEvent, else on NeoForge.EVENT_BUS. */
	private static void subscribe(Class<?> c) {
		for (Method m : c.getDeclaredMethods()) {
			SubscribeEvent se = m.getAnnotation(SubscribeEvent.class);
			if (se == null) continue;
			Class<?>[] params = m.getParameterTypes();
			if (!Modifier.isStatic(m.getModifiers()) || params.length != 1 || !Event.class.isAssignableFrom(params[0]))
				throw new IllegalArgumentException("@SubscribeEvent method " + m + " must be static and take one Event");
			m.setAccessible(true);
			listen(IModBusEvent.class.isAssignableFrom(params[0]) ? modBus : NeoForge.EVENT_BUS, se, params[0].asSubclass(Event.class), m);
		}
	}

	private static <T extends Event> void listen(IEventBus bus, SubscribeEvent se, Class<T> type, Method m) {
		bus.addListener(se.priority(), se.receiveCanceled(), type, (T event) -> {
			try {
				m.invoke(null, event);
			} catch (InvocationTargetException e) {
				throw rethrow(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private static RuntimeException rethrow(Throwable t) {
		if (t instanceof RuntimeException r) throw r;
		if (t instanceof Error err) throw err;
		throw new IllegalStateException(t);
	}

	/** The server data reload (tags, reload listeners, recipes), then the client language. Stand-in: may be re-run. */
	public static void reloadData() {
		AddReloadListenerEvent event = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent(RegistryAccess.BUILTIN));
		ResourceManager data = ResourceManager.classpath("data");
		bindTags(BuiltInRegistries.BLOCK, data, "block");
		bindTags(BuiltInRegistries.ITEM, data, "item");
		bindTags(BuiltInRegistries.ENTITY_TYPE, data, "entity_type");
		bindTags(BuiltInRegistries.FLUID, data, "fluid");
		for (PreparableReloadListener listener : event.getListeners()) listener.reloadFromClasspath(data);
		Map<ResourceLocation, JsonElement> recipeFiles = new LinkedHashMap<>();
		SimpleJsonResourceReloadListener.scanDirectory(data, "recipe", GSON, recipeFiles);
		RecipeManager manager = new RecipeManager(RegistryAccess.BUILTIN);
		manager.load(recipeFiles);
		recipes = manager;
		Map<String, String> strings = new HashMap<>();
		for (URL url : ResourceManager.classpath("assets").listResources("lang", id -> id.getPath().equals("lang/en_us.json")).values()) {
			try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				GSON.fromJson(r, JsonObject.class).entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		Language.getInstance().inject(strings);
	}

	/** Reads data/<ns>/tags/<kind>/ (entries: ids, #tags, {"id", "required"}) and binds them to the registry. */
	private static <T> void bindTags(Registry<T> registry, ResourceManager data, String kind) {
		Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
		SimpleJsonResourceReloadListener.scanDirectory(data, "tags/" + kind, GSON, files);
		Map<ResourceLocation, List<Holder<T>>> done = new HashMap<>();
		Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();
		for (ResourceLocation id : files.keySet()) {
			try {
				tags.put(TagKey.create(registry.key(), id), resolveTag(registry, files, id, done, new HashSet<>()));
			} catch (RuntimeException e) {
				LOGGER.error("Couldn't load {} tag {}: {}", kind, id, e.getMessage());
			}
		}
		registry.bindTags(tags);
	}

	private static <T> List<Holder<T>> resolveTag(Registry<T> registry, Map<ResourceLocation, JsonElement> files,
			ResourceLocation id, Map<ResourceLocation, List<Holder<T>>> done, Set<ResourceLocation> visiting) {
		if (done.containsKey(id)) return done.get(id);
		if (!visiting.add(id)) throw new IllegalStateException("tag cycle through #" + id);
		if (!files.containsKey(id)) throw new IllegalArgumentException("missing tag #" + id);
		Set<Holder<T>> out = new LinkedHashSet<>();
		for (JsonElement e : files.get(id).getAsJsonObject().getAsJsonArray("values")) {
			JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
			String ref = o != null ? o.get("id").getAsString() : e.getAsString();
			try {
				if (ref.startsWith("#")) {
					out.addAll(resolveTag(registry, files, ResourceLocation.parse(ref.substring(1)), done, visiting));
				} else {
					ResourceLocation rid = ResourceLocation.parse(ref);
					if (!registry.containsKey(rid)) throw new IllegalArgumentException("missing element " + rid);
					out.add(registry.getHolder(rid).orElseThrow());
				}
			} catch (IllegalArgumentException ex) {
				if (o == null || !o.has("required") || o.get("required").getAsBoolean()) throw ex;
			}
		}
		visiting.remove(id);
		done.put(id, List.copyOf(out));
		return done.get(id);
	}
}
