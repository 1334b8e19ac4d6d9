// Stand-in for Minecraft 1.21.1: ResourceLocation, a namespaced id.
package net.minecraft.resources;

import com.mojang.serialization.*;

public record ResourceLocation(String getNamespace, String getPath) {
	public static final Codec<ResourceLocation> CODEC = Codec.STRING.xmap(ResourceLocation::parse, ResourceLocation::toString);

	public ResourceLocation {
		// Bad ids throw IllegalArgumentException here; the real class throws
		// ResourceLocationException.
		if (!(getNamespace + ":" + getPath).matches("[a-z0-9_.-]*:[a-z0-9_./-]*")) throw new IllegalArgumentException("Bad resource location: " + getNamespace + ":" + getPath);
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

	public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }

	public static ResourceLocation parse(String id) {
		int i = id.indexOf(':');
		return i < 1 ? withDefaultNamespace(id.substring(i + 1)) : new ResourceLocation(id.substring(0, i), id.substring(i + 1));
	}

	public static ResourceLocation tryParse(String id) {
		try { return parse(id); } catch (IllegalArgumentException e) { return null; }
	}

	public ResourceLocation withPath(String p) { return new ResourceLocation(getNamespace, p); }
	public ResourceLocation withPrefix(String p) { return withPath(p + getPath); }
	public String toString() { return getNamespace + ":" + getPath; }
}
