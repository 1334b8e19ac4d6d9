// Stand-in for Minecraft 1.21.1: reload listener that reads every data/<ns>/<directory>/**.json.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.*;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
	private final Gson gson;
	private final String directory;

	public SimpleJsonResourceReloadListener(Gson gson, String directory) {
		this.gson = gson;
		this.directory = directory;
	}

	protected Map<ResourceLocation, JsonElement> prepare(ResourceManager manager, ProfilerFiller profiler) {
		Map<ResourceLocation, JsonElement> out = new HashMap<>();
		scanDirectory(manager, directory, gson, out);
		return out;
	}

	/** Stand-in: reads {@code <directory>/**.json}; keys are {@code ns:path} relative to the directory, without ".json". */
	public static void scanDirectory(ResourceManager manager, String directory, Gson gson, Map<ResourceLocation, JsonElement> out) {
		for (Map.Entry<ResourceLocation, URL> e : manager.listResources(directory, id -> id.getPath().endsWith(".json")).entrySet()) {
			String path = e.getKey().getPath();
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(e.getKey().getNamespace(), path.substring(directory.length() + 1, path.length() - 5));
			try (Reader reader = new InputStreamReader(e.getValue().openStream(), StandardCharsets.UTF_8)) {
				out.putIfAbsent(id, gson.fromJson(reader, JsonElement.class));
			} catch (Exception ex) {
				org.slf4j.LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class).error("Couldn't parse data file {} from {}", id, e.getKey(), ex);
			}
		}
	}

	protected abstract void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler);

	@Override
	public void reloadFromClasspath(ResourceManager manager) {
		apply(prepare(manager, InactiveProfiler.INSTANCE), manager, InactiveProfiler.INSTANCE);
	}
}
