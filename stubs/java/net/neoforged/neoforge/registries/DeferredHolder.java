// Stand-in for NeoForge 21.1: a holder for a registry entry that is created later by the loader.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.*;
import java.util.stream.Stream;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	protected final ResourceKey<R> key;
	private Holder<R> holder;

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation valueName) {
		return new DeferredHolder<>(ResourceKey.create(registryKey, valueName));
	}

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

	/** Stand-in: called by the loader once the entry is registered. */
	void bind(Holder<R> registered) { this.holder = registered; }

	private Holder<R> delegate() {
		if (holder == null) throw new NullPointerException("Trying to access unbound value: " + key);
		return holder;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get() { return (T) delegate().value(); }

	@Override
	public R value() { return delegate().value(); }

	public ResourceLocation getId() { return key.location(); }

	public ResourceKey<R> getKey() { return key; }

	public boolean isBound() { return holder != null; }

	public boolean is(ResourceLocation id) { return id.equals(key.location()); }

	public boolean is(ResourceKey<R> resourceKey) { return key.equals(resourceKey); }

	public boolean is(Predicate<ResourceKey<R>> filter) { return filter.test(key); }

	public boolean is(TagKey<R> tag) { return isBound() && holder.is(tag); }

	public boolean is(Holder<R> other) { return equals(other); }

	public Stream<TagKey<R>> tags() { return delegate().tags(); }

	public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

	public String getRegisteredName() { return key.location().toString(); }

	@Override
	public boolean equals(Object o) {
		return o == this || o instanceof Holder<?> h && (o instanceof DeferredHolder<?, ?> || isBound()) && h.unwrapKey().map(key::equals).orElse(false);
	}

	@Override
	public int hashCode() { return key.hashCode(); }

	@Override
	public String toString() { return "DeferredHolder{" + key + "}"; }
}
