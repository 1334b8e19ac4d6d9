// Stand-in for Minecraft 1.21.1: VarLong, 7-bit variable length longs on a ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class VarLong {
	public static ByteBuf write(ByteBuf buf, long v) {
		for (; (v & -128L) != 0; v >>>= 7) buf.writeByte((int) (v & 127) | 128);
		return buf.writeByte((int) v);
	}

	public static long read(ByteBuf buf) {
		long v = 0;
		for (int shift = 0; ; shift += 7) {
			if (shift > 63) throw new RuntimeException("VarLong too big");
			byte b = buf.readByte();
			v |= (long) (b & 127) << shift;
			if ((b & 128) == 0) return v;
		}
	}
}
