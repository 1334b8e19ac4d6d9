// Stand-in for NeoForge 21.1 (FML loading): finds, constructs and wires the mod, then runs the data reload.
package host;

import java.lang.reflect.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.network.registration.*;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
	private static final Gson GSON = new Gson();
	private static boolean loaded;
	private static IEventBus modBus;
	private static ModContainer container;
	private static RecipeManager recipes;

	public static synchronized void load() {
		if (loaded) return;
		loaded = true;
		Bootstrap.bootStrap();
		modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		container = new ModContainer();
		List<Class<?>> classes = new ArrayList<>();
		for (String path : ResourceManager.listClasspath("ralvavik").keySet()) {
			if (!path.endsWith(".class")) continue;
			try {
				classes.add(Class.forName("ralvavik." + path.substring(0, path.length() - 6).replace('/', '.'), false,
						Thread.currentThread().getContextClassLoader()));
			} catch (ClassNotFoundException | LinkageError e) {
				// classes that cannot load are skipped
			}
		}
		for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) construct(c);
		for (Class<?> c : classes) if (c.isAnnotationPresent(EventBusSubscriber.class)) subscribe(c);
		DeferredRegister.REGISTERED.forEach(DeferredRegister::createEntries);
		modBus.post(new RegisterPayloadHandlersEvent());
		net.minecraft.client.Minecraft.postClientSetup(modBus);
		reloadData();
	}

	public static Map<ModConfig.Type, IConfigSpec> configs() { return container.getConfigs(); }

	public static Map<ResourceLocation, PayloadRegistrar.Entry<?>> payloads() { return PayloadRegistrar.PAYLOADS; }

	public static RecipeManager recipes() { return recipes; }

	private static void construct(Class<?> modClass) {
		Constructor<?> k = modClass.getDeclaredConstructors()[0];
		// Any parameter that is not the bus or the container gets Dist.CLIENT whatever its type,
		// while FML accepts only a fixed set of parameter types.
		Object[] args = Arrays.stream(k.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : Dist.CLIENT).toArray();
		try {
			k.newInstance(args);
		} catch (ReflectiveOperationException e) {
			throw rethrow(e);
		}
	}

	private static void subscribe(Class<?> c) {
		for (Method m : c.getDeclaredMethods()) {
			SubscribeEvent se = m.getAnnotation(SubscribeEvent.class);
			if (se == null) continue;
			Class<?> type = m.getParameterTypes()[0];
			m.setAccessible(true);
			// Ignores the class annotation's sides and bus and picks the bus from the event type;
			// NeoForge reads both settings.
			listen(IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS, se, type.asSubclass(Event.class), m);
		}
	}

	private static <T extends Event> void listen(IEventBus bus, SubscribeEvent se, Class<T> type, Method m) {
		bus.addListener(se.priority(), se.receiveCanceled(), type, (T event) -> {
			try {
				m.invoke(null, event);
			} catch (ReflectiveOperationException e) {
				throw rethrow(e);
			}
		});
	}

	private static RuntimeException rethrow(ReflectiveOperationException e) {
		Throwable t = e instanceof InvocationTargetException i ? i.getCause() : e;
		if (t instanceof RuntimeException r) throw r;
		if (t instanceof Error err) throw err;
		throw new IllegalStateException(t);
	}

	/**
	 * Runs once from load with no server, while the game fires this event again on each data pack
	 * reload.
	 */
	private static void reloadData() {
		AddReloadListenerEvent event = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
		ResourceManager data = ResourceManager.classpath("data");
		bindTags(BuiltInRegistries.BLOCK, data, "block");
		bindTags(BuiltInRegistries.ITEM, data, "item");
		bindTags(BuiltInRegistries.ENTITY_TYPE, data, "entity_type");
		bindTags(BuiltInRegistries.FLUID, data, "fluid");
		for (PreparableReloadListener listener : event.getListeners()) listener.reloadFromClasspath(data);
		recipes = new RecipeManager(RegistryAccess.BUILTIN);
		recipes.load(SimpleJsonResourceReloadListener.scanDirectory(data, "recipe", GSON));
		Map<String, String> strings = new HashMap<>();
		SimpleJsonResourceReloadListener.scanDirectory(ResourceManager.classpath("assets"), "lang", GSON).forEach((id, json) -> {
			if (id.getPath().equals("en_us")) json.getAsJsonObject().entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
		});
		Language.getInstance().inject(strings);
	}

	private static <T> void bindTags(Registry<T> registry, ResourceManager data, String kind) {
		Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();
		SimpleJsonResourceReloadListener.scanDirectory(data, "tags/" + kind, GSON).forEach((id, json) -> {
			List<Holder<T>> values = new ArrayList<>();
			// Only plain ids are read: tag references and object entries, which Minecraft's tag
			// loader accepts, fail here, as does any unknown id.
			for (JsonElement e : json.getAsJsonObject().getAsJsonArray("values"))
				values.add(registry.getHolder(ResourceLocation.parse(e.getAsString())).orElseThrow());
			tags.put(TagKey.create(registry.key(), id), values);
		});
		registry.bindTags(tags);
	}
}
