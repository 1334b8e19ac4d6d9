// Stand-in for Minecraft 1.21.1: read access to pack resources; the stand-in one reads the classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
	/** Files under {@code <ns>/<path>/} (any depth) whose id {@code ns:<path>/...} passes the filter. Stand-in: values are URLs. */
	Map<ResourceLocation, URL> listResources(String path, Predicate<ResourceLocation> filter);

	/** Stand-in: a manager over every {@code <type>/} root ("data" or "assets") on the context class path. */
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

	/** Stand-in: every file under {@code root/} in the context class path's directories, by path relative to root (first wins). */
	static Map<String, URL> listClasspath(String root) {
		Map<String, URL> out = new TreeMap<>();
		try {
			for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(root))) {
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
