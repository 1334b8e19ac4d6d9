// Stand-in for Minecraft 1.21.1: VarInt, 7-bit variable length ints on a ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class VarInt {
	public static ByteBuf write(ByteBuf buf, int v) { return VarLong.write(buf, v & 0xFFFFFFFFL); }

	public static int read(ByteBuf buf) { return (int) VarLong.read(buf); }
}
