// Stand-in for Minecraft 1.21.1: Holder, a (possibly registered) reference to a value.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public interface Holder<T> {
	T value();

	Optional<ResourceKey<T>> unwrapKey();

	default Stream<TagKey<T>> tags() { return Stream.empty(); }
	default boolean is(TagKey<T> tag) { return tags().anyMatch(tag::equals); }
	default boolean is(ResourceLocation id) { return unwrapKey().map(k -> k.location().equals(id)).orElse(false); }
	default boolean is(ResourceKey<T> key) { return unwrapKey().equals(Optional.of(key)); }
	default boolean is(Holder<T> other) { return unwrapKey().isPresent() ? other.is(unwrapKey().get()) : other.value() == value(); }

	static <T> Holder<T> direct(T value) { return new Direct<>(value); }

	record Direct<T>(T value) implements Holder<T> {
		public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
	}

	/**
	 * References here hold their value from construction, whereas a real Holder.Reference can be
	 * unbound and throws from value() until bound.
	 */
	class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;
		Set<TagKey<T>> tags = Set.of();

		Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() { return key; }
		public T value() { return value; }
		public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
		public Stream<TagKey<T>> tags() { return tags.stream(); }
		public boolean equals(Object o) { return o instanceof Holder<?> h && h.unwrapKey().equals(unwrapKey()); }
		public int hashCode() { return key.hashCode(); }
	}
}
