// Stand-in for DataFixerUpper (Minecraft 1.21.1): MapCodec, here reading and writing fields of a CompoundTag.
package com.mojang.serialization;

import java.util.function.*;
import com.mojang.serialization.codecs.*;
import net.minecraft.nbt.*;

public abstract class MapCodec<A> {
	// Stand-in: fields in a compound.
	public abstract void encodeInto(A value, CompoundTag tag);

	public abstract A decodeFrom(CompoundTag tag);

	public static <A> MapCodec<A> of(BiConsumer<A, CompoundTag> enc, Function<CompoundTag, A> dec) {
		return new MapCodec<>() {
			public void encodeInto(A v, CompoundTag t) { enc.accept(v, t); }
			public A decodeFrom(CompoundTag t) { return dec.apply(t); }
		};
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }

	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return of((s, t) -> encodeInto(from.apply(s), t), t -> to.apply(decodeFrom(t)));
	}

	/**
	 * A non-compound tag throws ClassCastException here rather than giving an error result.
	 */
	public Codec<A> codec() {
		return Codec.nbt(v -> {
			CompoundTag t = new CompoundTag();
			encodeInto(v, t);
			return t;
		}, t -> decodeFrom((CompoundTag) t));
	}
}
