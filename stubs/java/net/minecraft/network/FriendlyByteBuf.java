// Stand-in for Minecraft 1.21.1: FriendlyByteBuf, a view over its source buffer (shared bytes, own indices) with game helpers.
package net.minecraft.network;

import static java.nio.charset.StandardCharsets.UTF_8;
import io.netty.buffer.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
	public FriendlyByteBuf(ByteBuf source) { super(source); }

	public FriendlyByteBuf writeVarInt(int v) { VarInt.write(this, v); return this; }
	public int readVarInt() { return VarInt.read(this); }
	public FriendlyByteBuf writeBlockPos(BlockPos p) { writeLong(p.asLong()); return this; }
	public BlockPos readBlockPos() { return BlockPos.of(readLong()); }

	private static void writeUtf(ByteBuf buf, String v) {
		byte[] b = v.getBytes(UTF_8);
		VarInt.write(buf, b.length).writeBytes(b);
	}

	private static String readUtf(ByteBuf buf) { return buf.readCharSequence(VarInt.read(buf), UTF_8).toString(); }

	// Stand-in: type, then value (text for numbers and strings).
	public static void writeAnyTag(ByteBuf buf, Tag tag) {
		buf.writeByte(tag.getId());
		if (tag instanceof ListTag l) {
			VarInt.write(buf, l.size());
			l.forEach(t -> writeAnyTag(buf, t));
		} else if (tag instanceof CompoundTag c) {
			VarInt.write(buf, c.size());
			c.forEach((k, t) -> {
				writeUtf(buf, k);
				writeAnyTag(buf, t);
			});
		} else writeUtf(buf, tag.getAsString());
	}

	/**
	 * Reads only the text layout written by writeAnyTag above; the real buffer carries NBT in
	 * binary form.
	 */
	public static Tag readAnyTag(ByteBuf buf) {
		byte id = buf.readByte();
		if (id == Tag.TAG_LIST) {
			ListTag l = new ListTag();
			for (int n = VarInt.read(buf); n > 0; n--) l.add(readAnyTag(buf));
			return l;
		}
		if (id == Tag.TAG_COMPOUND) {
			CompoundTag c = new CompoundTag();
			for (int n = VarInt.read(buf); n > 0; n--) c.put(readUtf(buf), readAnyTag(buf));
			return c;
		}
		String s = readUtf(buf);
		return id == Tag.TAG_STRING ? StringTag.valueOf(s) : new NumericTag(id, id == Tag.TAG_FLOAT ? Float.valueOf(s) : Long.valueOf(s));
	}
}
