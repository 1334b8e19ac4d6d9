// Stand-in for Minecraft 1.21.1: reload listener that reads every data/<ns>/<directory>/**.json.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraft.util.profiling.*;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
	private final Gson gson;
	private final String directory;

	public SimpleJsonResourceReloadListener(Gson gson, String directory) {
		this.gson = gson;
		this.directory = directory;
	}

	public static Map<ResourceLocation, JsonElement> scanDirectory(ResourceManager manager, String directory, Gson gson) {
		Map<ResourceLocation, JsonElement> out = new LinkedHashMap<>();
		manager.listResources(directory, id -> id.getPath().endsWith(".json")).forEach((file, url) -> {
			String path = file.getPath();
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				out.put(ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(directory.length() + 1, path.length() - 5)),
						gson.fromJson(reader, JsonElement.class));
			} catch (IOException e) {
				// A file that fails to read or parse aborts the whole scan here; the real listener
				// logs it and skips that file.
				throw new UncheckedIOException(e);
			}
		});
		return out;
	}

	protected abstract void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler);

	@Override public void reloadFromClasspath(ResourceManager manager) {
		apply(scanDirectory(manager, directory, gson), manager, InactiveProfiler.INSTANCE);
	}
}
