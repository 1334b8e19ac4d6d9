// Stand-in for DataFixerUpper (Minecraft 1.21.1): RecordCodecBuilder, record codecs over CompoundTag fields.
package com.mojang.serialization.codecs;

import java.util.*;
import java.util.function.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;

@SuppressWarnings("unchecked")
public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> codec) {
	public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec; }

	/**
	 * Any exception from a field's decode propagates here; the library returns an error result
	 * instead.
	 */
	private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> make) {
		return new RecordCodecBuilder<>(o -> o, MapCodec.of((o, t) -> fields.forEach(f -> ((RecordCodecBuilder<O, Object>) f).codec.encodeInto(f.getter.apply(o), t)),
				t -> make.apply(fields.stream().map(f -> f.codec.decodeFrom(t)).toArray())));
	}

	/**
	 * Offers groups of one to four and six fields only; the library's Instance groups up to
	 * sixteen, five included.
	 */
	public static final class Instance<O> {
		public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(List.of(a)); }
		public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(List.of(a, b)); }
		public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(List.of(a, b, c)); }
		public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) { return new P4<>(List.of(a, b, c, d)); }
		public <A, B, C, D, E, F> P6<O, A, B, C, D, E, F> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) { return new P6<>(List.of(a, b, c, d, e, f)); }
	}

	public record P1<O, A>(List<RecordCodecBuilder<O, ?>> f) {
		public RecordCodecBuilder<O, O> apply(Instance<O> i, Function<A, O> fn) { return build(f, a -> fn.apply((A) a[0])); }
	}
	public record P2<O, A, B>(List<RecordCodecBuilder<O, ?>> f) {
		public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<A, B, O> fn) { return build(f, a -> fn.apply((A) a[0], (B) a[1])); }
	}
	public record P3<O, A, B, C>(List<RecordCodecBuilder<O, ?>> f) {
		public RecordCodecBuilder<O, O> apply(Instance<O> i, Function3<A, B, C, O> fn) { return build(f, a -> fn.apply((A) a[0], (B) a[1], (C) a[2])); }
	}
	public record P4<O, A, B, C, D>(List<RecordCodecBuilder<O, ?>> f) {
		public RecordCodecBuilder<O, O> apply(Instance<O> i, Function4<A, B, C, D, O> fn) { return build(f, a -> fn.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3])); }
	}
	public record P6<O, A, B, C, D, E, F>(List<RecordCodecBuilder<O, ?>> f) {
		public RecordCodecBuilder<O, O> apply(Instance<O> i, Function6<A, B, C, D, E, F, O> fn) { return build(f, a -> fn.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3], (E) a[4], (F) a[5])); }
	}
}
