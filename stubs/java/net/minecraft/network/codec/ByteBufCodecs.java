// Stand-in for Minecraft 1.21.1: ByteBufCodecs, the common stream codecs.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.*;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
	StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
	StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(VarLong::write, VarLong::read);
	StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
	StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, s) -> FriendlyByteBuf.writeUtf(b, s, FriendlyByteBuf.MAX_STRING_LENGTH),
			b -> FriendlyByteBuf.readUtf(b, FriendlyByteBuf.MAX_STRING_LENGTH));

	/** Sends the value as its codec's NBT form. */
	static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
		return StreamCodec.of((b, v) -> FriendlyByteBuf.writeAnyTag(b, codec.encodeTag(v)), b -> codec.decodeTag(FriendlyByteBuf.readAnyTag(b)));
	}

	static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
		StreamCodec<ByteBuf, T> c = fromCodec(codec);
		return StreamCodec.of(c::encode, c::decode);
	}
}
