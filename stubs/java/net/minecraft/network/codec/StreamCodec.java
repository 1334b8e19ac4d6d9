// Stand-in for Minecraft 1.21.1: StreamCodec, a buffer encoder and decoder.
package net.minecraft.network.codec;

import java.util.function.*;
import com.mojang.datafixers.util.*;

public interface StreamCodec<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);

	static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
		return new StreamCodec<>() {
			public V decode(B b) { return decoder.apply(b); }
			public void encode(B b, V v) { encoder.accept(b, v); }
		};
	}

	static <X, R, A, B> StreamCodec<X, R> composite(StreamCodec<? super X, A> c0, Function<R, A> g0, StreamCodec<? super X, B> c1, Function<R, B> g1, BiFunction<A, B, R> f) {
		return of((b, v) -> { c0.encode(b, g0.apply(v)); c1.encode(b, g1.apply(v)); }, b -> f.apply(c0.decode(b), c1.decode(b)));
	}

	static <X, R, A, B, C> StreamCodec<X, R> composite(StreamCodec<? super X, A> c0, Function<R, A> g0, StreamCodec<? super X, B> c1, Function<R, B> g1, StreamCodec<? super X, C> c2, Function<R, C> g2, Function3<A, B, C, R> f) {
		return of((b, v) -> { c0.encode(b, g0.apply(v)); c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); }, b -> f.apply(c0.decode(b), c1.decode(b), c2.decode(b)));
	}
}
