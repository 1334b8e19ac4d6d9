// Stand-in for Minecraft 1.21.1: DefaultedMappedRegistry (ITEM/BLOCK answer unknown ids with minecraft:air).
package net.minecraft.core;

import net.minecraft.resources.*;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> {
	private final ResourceLocation defaultKey;

	public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
		super(key);
		this.defaultKey = ResourceLocation.parse(defaultKey);
	}

	public T get(ResourceLocation id) {
		T v = super.get(id);
		return v != null ? v : super.get(defaultKey);
	}
}
