// Stand-in for Minecraft 1.21.1: MappedRegistry, the registry implementation.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private Map<TagKey<T>, List<Holder<T>>> tags = Map.of();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

	public Holder.Reference<T> register(ResourceKey<T> k, T value) {
		Holder.Reference<T> ref = new Holder.Reference<>(k, value);
		// Registering an id twice silently replaces the entry here, whereas the real registry
		// throws on a duplicate key and rejects registration once frozen.
		byLocation.put(k.location(), ref);
		byValue.put(value, ref);
		return ref;
	}

	public ResourceKey<? extends Registry<T>> key() { return key; }
	public T get(ResourceLocation id) { return byLocation.containsKey(id) ? byLocation.get(id).value() : null; }
	public ResourceLocation getKey(T value) { return byValue.containsKey(value) ? byValue.get(value).key().location() : null; }
	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byLocation.get(id)); }
	public Holder<T> wrapAsHolder(T value) { return byValue.containsKey(value) ? byValue.get(value) : Holder.direct(value); }
	public Set<ResourceLocation> keySet() { return byLocation.keySet(); }
	public Iterator<T> iterator() { return List.copyOf(byLocation.values()).stream().map(Holder::value).iterator(); }
	public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return tags.getOrDefault(tag, List.of()); }

	public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
		byLocation.values().forEach(r -> r.tags = new HashSet<>());
		newTags.forEach((tag, list) -> list.forEach(h -> byLocation.get(h.unwrapKey().get().location()).tags.add(tag)));
		tags = newTags;
	}
}
