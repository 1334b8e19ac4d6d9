// Stand-in for Minecraft 1.21.1: StreamCodec, a buffer encoder and decoder.
package net.minecraft.network.codec;

import java.util.function.*;

import com.mojang.datafixers.util.*;

public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
	static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
		return new StreamCodec<>() {
			public V decode(B b) { return decoder.decode(b); }
			public void encode(B b, V v) { encoder.encode(b, v); }
		};
	}

	static <B, V> StreamCodec<B, V> unit(V value) { return of((b, v) -> {}, b -> value); }

	default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> op) { return op.apply(this); }

	interface CodecOperation<B, S, T> {
		StreamCodec<B, T> apply(StreamCodec<B, S> codec);
	}

	default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
		return of((b, o) -> encode(b, from.apply(o)), b -> to.apply(decode(b)));
	}

	static <X, R, A, B> StreamCodec<X, R> composite(StreamCodec<? super X, A> c0, Function<R, A> g0, StreamCodec<? super X, B> c1, Function<R, B> g1, BiFunction<A, B, R> f) {
		return of((b, v) -> { c0.encode(b, g0.apply(v)); c1.encode(b, g1.apply(v)); }, b -> f.apply(c0.decode(b), c1.decode(b)));
	}

	static <X, R, A, B, C> StreamCodec<X, R> composite(StreamCodec<? super X, A> c0, Function<R, A> g0, StreamCodec<? super X, B> c1, Function<R, B> g1, StreamCodec<? super X, C> c2, Function<R, C> g2, Function3<A, B, C, R> f) {
		return of((b, v) -> { c0.encode(b, g0.apply(v)); c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); }, b -> f.apply(c0.decode(b), c1.decode(b), c2.decode(b)));
	}

	static <X, R, A, B, C, D> StreamCodec<X, R> composite(StreamCodec<? super X, A> c0, Function<R, A> g0, StreamCodec<? super X, B> c1, Function<R, B> g1, StreamCodec<? super X, C> c2, Function<R, C> g2, StreamCodec<? super X, D> c3, Function<R, D> g3, Function4<A, B, C, D, R> f) {
		return of((b, v) -> { c0.encode(b, g0.apply(v)); c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v)); }, b -> f.apply(c0.decode(b), c1.decode(b), c2.decode(b), c3.decode(b)));
	}

	static <X, R, A, B, C, D, E> StreamCodec<X, R> composite(StreamCodec<? super X, A> c0, Function<R, A> g0, StreamCodec<? super X, B> c1, Function<R, B> g1, StreamCodec<? super X, C> c2, Function<R, C> g2, StreamCodec<? super X, D> c3, Function<R, D> g3, StreamCodec<? super X, E> c4, Function<R, E> g4, Function5<A, B, C, D, E, R> f) {
		return of((b, v) -> { c0.encode(b, g0.apply(v)); c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v)); c4.encode(b, g4.apply(v)); }, b -> f.apply(c0.decode(b), c1.decode(b), c2.decode(b), c3.decode(b), c4.decode(b)));
	}

	static <X, R, A, B, C, D, E, F> StreamCodec<X, R> composite(StreamCodec<? super X, A> c0, Function<R, A> g0, StreamCodec<? super X, B> c1, Function<R, B> g1, StreamCodec<? super X, C> c2, Function<R, C> g2, StreamCodec<? super X, D> c3, Function<R, D> g3, StreamCodec<? super X, E> c4, Function<R, E> g4, StreamCodec<? super X, F> c5, Function<R, F> g5, Function6<A, B, C, D, E, F, R> f) {
		return of((b, v) -> { c0.encode(b, g0.apply(v)); c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v)); c4.encode(b, g4.apply(v)); c5.encode(b, g5.apply(v)); }, b -> f.apply(c0.decode(b), c1.decode(b), c2.decode(b), c3.decode(b), c4.decode(b), c5.decode(b)));
	}
}
