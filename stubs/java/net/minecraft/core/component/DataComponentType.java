// Stand-in for Minecraft 1.21.1: DataComponentType, a typed item component with its codecs.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;

public final class DataComponentType<T> {
	private final Codec<T> codec;
	private final StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

	private DataComponentType(Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
		this.codec = codec;
		this.streamCodec = streamCodec;
	}

	public static <T> Builder<T> builder() { return new Builder<>(); }

	/** The persistent codec, or null for a transient component. */
	public Codec<T> codec() { return codec; }
	/** The network codec (the persistent codec's NBT form when none was given). */
	public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }

	public static class Builder<T> {
		private Codec<T> codec;
		private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

		public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
		public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> sc) { this.streamCodec = sc; return this; }

		public DataComponentType<T> build() {
			return new DataComponentType<>(codec, streamCodec != null || codec == null ? streamCodec : ByteBufCodecs.fromCodecWithRegistries(codec));
		}
	}
}
