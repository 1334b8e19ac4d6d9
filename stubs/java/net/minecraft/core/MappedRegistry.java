// Stand-in for Minecraft 1.21.1: MappedRegistry, the registry implementation.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private Map<TagKey<T>, List<Holder<T>>> tags = Map.of();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

	/** Registers a value; throws when the id or the value is already there. */
	public Holder.Reference<T> register(ResourceKey<T> k, T value) {
		if (byLocation.containsKey(k.location()) || byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate '" + k + "' to registry");
		Holder.Reference<T> ref = new Holder.Reference<>(k, value);
		byLocation.put(k.location(), ref);
		byValue.put(value, ref);
		return ref;
	}

	public ResourceKey<? extends Registry<T>> key() { return key; }
	public T get(ResourceLocation id) { Holder.Reference<T> r = byLocation.get(id); return r == null ? null : r.value(); }
	public ResourceLocation getKey(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.key().location(); }
	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byLocation.get(id)); }
	public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> r = byValue.get(value); return r != null ? r : Holder.direct(value); }
	public Set<ResourceLocation> keySet() { return byLocation.keySet(); }
	public Stream<T> stream() { return List.copyOf(byLocation.values()).stream().map(Holder::value); }
	public Iterator<T> iterator() { return stream().iterator(); }
	public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return tags.getOrDefault(tag, List.of()); }

	public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
		for (Holder.Reference<T> r : byLocation.values()) r.tags = new java.util.HashSet<>();
		newTags.forEach((tag, list) -> list.forEach(h -> h.unwrapKey().map(k -> byLocation.get(k.location())).ifPresent(r -> r.tags.add(tag))));
		tags = Map.copyOf(newTags);
	}

	public String toString() { return "Registry[" + key.location() + "]"; }
}
