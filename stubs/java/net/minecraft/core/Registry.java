// Stand-in for Minecraft 1.21.1: Registry, ids to values with holders and tags.
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> key();
	T get(ResourceLocation id);
	ResourceLocation getKey(T value);
	Optional<Holder.Reference<T>> getHolder(ResourceLocation id);
	Holder<T> wrapAsHolder(T value);
	Set<ResourceLocation> keySet();
	Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag);
	// Stand-in: the host loader binds the data tags.
	void bindTags(Map<TagKey<T>, List<Holder<T>>> tags);

	default Optional<T> getOptional(ResourceLocation id) { return getHolder(id).map(Holder::value); }
	default boolean containsKey(ResourceLocation id) { return getHolder(id).isPresent(); }

	default Codec<Holder<T>> holderByNameCodec() {
		// An unknown id throws NoSuchElementException here, whereas the real codec decodes it to
		// an error result.
		return ResourceLocation.CODEC.xmap(id -> getHolder(id).orElseThrow(), h -> h.unwrapKey().get().location());
	}

	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		registerForHolder(registry, id, value);
		return value;
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
	}
}
