// Stand-in for DataFixerUpper (Minecraft 1.21.1): Codec, here encoding values to and from NBT tags.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;

public interface Codec<A> {
	// Stand-in: to and from NBT.
	Tag encodeTag(A value);

	A decodeTag(Tag tag);

	static <A> Codec<A> nbt(Function<A, Tag> enc, Function<Tag, A> dec) {
		return new Codec<>() {
			public Tag encodeTag(A v) { return enc.apply(v); }
			public A decodeTag(Tag t) { return dec.apply(t); }
		};
	}

	/**
	 * A wrong tag type throws here; the library returns an error result.
	 */
	Codec<Boolean> BOOL = nbt(b -> new NumericTag(Tag.TAG_BYTE, (byte) (b ? 1 : 0)), t -> ((NumericTag) t).getAsByte() != 0);
	Codec<Integer> INT = nbt(i -> new NumericTag(Tag.TAG_INT, i), t -> ((NumericTag) t).getAsInt());
	Codec<String> STRING = nbt(StringTag::valueOf, Tag::getAsString);

	static <A> Codec<A> unit(Supplier<A> value) { return nbt(v -> new CompoundTag(), t -> value.get()); }

	default Codec<List<A>> listOf() {
		return nbt(l -> {
			ListTag t = new ListTag();
			for (A a : l) t.add(encodeTag(a));
			return t;
		}, t -> ((ListTag) t).stream().map(this::decodeTag).toList());
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return nbt(s -> encodeTag(from.apply(s)), t -> to.apply(decodeTag(t)));
	}

	/**
	 * A missing field throws on decode here, where the library returns an error result.
	 */
	default MapCodec<A> fieldOf(String name) {
		return optionalFieldOf(name).xmap(Optional::orElseThrow, Optional::of);
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return MapCodec.of((v, c) -> v.ifPresent(a -> c.put(name, encodeTag(a))),
				c -> c.contains(name) ? Optional.of(decodeTag(c.get(name))) : Optional.empty());
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), Optional::of);
	}
}
