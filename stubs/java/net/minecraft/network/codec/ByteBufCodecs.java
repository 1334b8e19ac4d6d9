// Stand-in for Minecraft 1.21.1: ByteBufCodecs, the common stream codecs.
package net.minecraft.network.codec;

import com.mojang.serialization.*;
import io.netty.buffer.*;
import net.minecraft.network.*;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);

	/**
	 * Registries go unused; vanilla encodes through registry ops and caps tag size.
	 */
	static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
		return StreamCodec.of((b, v) -> FriendlyByteBuf.writeAnyTag(b, codec.encodeTag(v)), b -> codec.decodeTag(FriendlyByteBuf.readAnyTag(b)));
	}
}
