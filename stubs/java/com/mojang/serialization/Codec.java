// Stand-in for DataFixerUpper (Minecraft 1.21.1): Codec, here encoding values to and from NBT tags.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

import net.minecraft.nbt.*;

public interface Codec<A> {
	/** Stand-in: the value as an NBT tag. */
	Tag encodeTag(A value);

	/** Stand-in: the value read back from an NBT tag; throws IllegalStateException when malformed. */
	A decodeTag(Tag tag);

	/** Stand-in: a codec from an encoder and a decoder function. */
	static <A> Codec<A> nbt(Function<A, Tag> enc, Function<Tag, A> dec) {
		return new Codec<>() {
			public Tag encodeTag(A v) { return enc.apply(v); }
			public A decodeTag(Tag t) {
				try { return dec.apply(t); } catch (RuntimeException e) { throw new IllegalStateException("Cannot decode " + t, e); }
			}
		};
	}

	private static NumericTag num(Tag t) { return (NumericTag) t; }

	Codec<Boolean> BOOL = nbt(ByteTag::valueOf, t -> num(t).getAsByte() != 0);
	Codec<Integer> INT = nbt(IntTag::valueOf, t -> num(t).getAsInt());
	Codec<Long> LONG = nbt(LongTag::valueOf, t -> num(t).getAsLong());
	Codec<Float> FLOAT = nbt(FloatTag::valueOf, t -> num(t).getAsFloat());
	Codec<String> STRING = nbt(StringTag::valueOf, t -> ((StringTag) t).getAsString());

	static <A> Codec<A> unit(A value) { return unit(() -> value); }

	static <A> Codec<A> unit(Supplier<A> value) { return nbt(v -> new CompoundTag(), t -> value.get()); }

	default Codec<List<A>> listOf() {
		return nbt(l -> {
			ListTag t = new ListTag();
			for (A a : l) t.add(encodeTag(a));
			return t;
		}, t -> {
			List<A> l = new ArrayList<>();
			for (Tag e : (ListTag) t) l.add(decodeTag(e));
			return List.copyOf(l);
		});
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return nbt(s -> encodeTag(from.apply(s)), t -> to.apply(decodeTag(t)));
	}

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.of((v, c) -> c.put(name, encodeTag(v)), c -> {
			if (!c.contains(name)) throw new IllegalStateException("No key " + name + " in " + c);
			return decodeTag(c.get(name));
		});
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return MapCodec.of((v, c) -> v.ifPresent(a -> c.put(name, encodeTag(a))),
				c -> c.contains(name) ? Optional.of(decodeTag(c.get(name))) : Optional.empty());
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
				a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
	}
}
