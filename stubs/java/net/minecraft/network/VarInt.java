// Stand-in for Minecraft 1.21.1: VarInt, 7-bit variable length ints on a ByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;

public class VarInt {
	public static ByteBuf write(ByteBuf buf, int v) {
		for (; (v & -128) != 0; v >>>= 7) buf.writeByte(v & 127 | 128);
		return buf.writeByte(v);
	}

	public static int read(ByteBuf buf) {
		int v = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = buf.readByte();
			v |= (b & 127) << shift;
			if (b >= 0) return v;
		}
	}
}
