// Stand-in for Minecraft 1.21.1: read access to pack resources; the stand-in one reads the classpath.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
	Set<String> getNamespaces();

	/** Files under {@code <ns>/<path>/} (any depth) whose id {@code ns:<path>/...} passes the filter. Stand-in: values are URLs. */
	Map<ResourceLocation, URL> listResources(String path, Predicate<ResourceLocation> filter);

	/** Stand-in: a manager over every {@code <type>/} root ("data" or "assets") on the context class path. */
	static ResourceManager classpath(String type) {
		Map<ResourceLocation, URL> files = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
		listClasspath(type).forEach((rel, url) -> {
			int slash = rel.indexOf('/');
			ResourceLocation id = slash <= 0 ? null : ResourceLocation.tryParse(rel.substring(0, slash) + ":" + rel.substring(slash + 1));
			if (id != null) files.put(id, url);
		});
		return new ResourceManager() {
			public Set<String> getNamespaces() {
				Set<String> out = new TreeSet<>();
				files.keySet().forEach(id -> out.add(id.getNamespace()));
				return out;
			}

			public Map<ResourceLocation, URL> listResources(String path, Predicate<ResourceLocation> filter) {
				Map<ResourceLocation, URL> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
				files.forEach((id, url) -> {
					if (id.getPath().startsWith(path + "/") && filter.test(id)) out.put(id, url);
				});
				return out;
			}
		};
	}

	/** Stand-in: every file under {@code root/} in the context class path's directories and jars, by path relative to root (first wins). */
	static Map<String, URL> listClasspath(String root) {
		Map<String, URL> out = new TreeMap<>();
		try {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			Enumeration<URL> roots = (cl != null ? cl : ResourceManager.class.getClassLoader()).getResources(root);
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				if ("file".equals(url.getProtocol())) {
					Path dir = Paths.get(url.toURI());
					try (Stream<Path> walk = Files.walk(dir)) {
						for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator)
							out.putIfAbsent(dir.relativize(f).toString().replace('\\', '/'), f.toUri().toURL());
					}
				} else if ("jar".equals(url.getProtocol())) {
					JarURLConnection conn = (JarURLConnection) url.openConnection();
					conn.setUseCaches(false);
					try (JarFile jar = conn.getJarFile()) {
						String base = "jar:" + conn.getJarFileURL() + "!/";
						for (var e : (Iterable<java.util.jar.JarEntry>) jar.stream()::iterator)
							if (!e.isDirectory() && e.getName().startsWith(root + "/"))
								out.putIfAbsent(e.getName().substring(root.length() + 1), new URL(base + e.getName()));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (java.net.URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}
}
