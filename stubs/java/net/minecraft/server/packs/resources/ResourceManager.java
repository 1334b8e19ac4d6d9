// Stand-in for Minecraft 1.21.1: read access to pack resources; the stand-in one reads the classpath.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.resources.*;

public interface ResourceManager {
	// Stand-in: values are URLs.
	Map<ResourceLocation, URL> listResources(String path, Predicate<ResourceLocation> filter);

	static ResourceManager classpath(String type) {
		Map<String, URL> files = listClasspath(type);
		return (path, filter) -> {
			Map<ResourceLocation, URL> out = new LinkedHashMap<>();
			files.forEach((rel, url) -> {
				ResourceLocation id = ResourceLocation.tryParse(rel.replaceFirst("/", ":"));
				if (id != null && id.getPath().startsWith(path + "/") && filter.test(id)) out.put(id, url);
			});
			return out;
		};
	}

	static Map<String, URL> listClasspath(String root) {
		Map<String, URL> out = new TreeMap<>();
		try {
			for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(root))) {
				// Only directory roots are read and jars are skipped, unlike vanilla, which also
				// reads zipped packs.
				if (!"file".equals(url.getProtocol())) continue;
				Path dir = Paths.get(url.toURI());
				try (Stream<Path> walk = Files.walk(dir)) {
					for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator)
						out.putIfAbsent(dir.relativize(f).toString(), f.toUri().toURL());
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}
}
