// Stand-in for NeoForge 21.1: a holder for a registry entry that is created later by the loader.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	protected final ResourceKey<R> key;
	private Holder<R> holder;

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

	/**
	 * Only this call binds the holder here, while NeoForge's holder looks itself up in the
	 * registry when first used.
	 */
	void bind(Holder<R> registered) { this.holder = registered; }

	@SuppressWarnings("unchecked")
	@Override public T get() { return (T) value(); }

	@Override public R value() {
		if (holder == null) throw new NullPointerException("Trying to access unbound value: " + key);
		return holder.value();
	}

	public ResourceLocation getId() { return key.location(); }

	@Override public Stream<TagKey<R>> tags() { return holder == null ? Stream.empty() : holder.tags(); }

	@Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

	@Override public boolean equals(Object o) { return o instanceof Holder<?> h && h.unwrapKey().equals(unwrapKey()); }

	@Override public int hashCode() { return key.hashCode(); }
}
