// Stand-in for Minecraft 1.21.1: binary NBT reading and writing.
package net.minecraft.nbt;

import java.io.*;

public class NbtIo {
	/** Writes the tag's type and payload (null as an end tag). */
	public static void writeAnyTag(Tag tag, DataOutput out) throws IOException {
		out.writeByte(tag == null ? Tag.TAG_END : tag.getId());
		if (tag != null) write(tag, out);
	}

	/** Reads a tag written by writeAnyTag (null for an end tag). */
	public static Tag readAnyTag(DataInput in) throws IOException {
		byte id = in.readByte();
		return id == Tag.TAG_END ? null : read(id, in);
	}

	private static void write(Tag t, DataOutput out) throws IOException {
		if (t instanceof NumericTag n) {
			switch (t.getId()) {
				case Tag.TAG_BYTE -> out.writeByte(n.getAsByte());
				case Tag.TAG_INT -> out.writeInt(n.getAsInt());
				case Tag.TAG_LONG -> out.writeLong(n.getAsLong());
				default -> out.writeFloat(n.getAsFloat());
			}
		} else if (t instanceof StringTag) {
			out.writeUTF(t.getAsString());
		} else if (t instanceof IntArrayTag a) {
			out.writeInt(a.getAsIntArray().length);
			for (int v : a.getAsIntArray()) out.writeInt(v);
		} else if (t instanceof ListTag l) {
			out.writeByte(l.getElementType());
			out.writeInt(l.size());
			for (Tag e : l) write(e, out);
		} else {
			CompoundTag c = (CompoundTag) t;
			for (String k : c.getAllKeys()) {
				out.writeByte(c.get(k).getId());
				out.writeUTF(k);
				write(c.get(k), out);
			}
			out.writeByte(Tag.TAG_END);
		}
	}

	private static Tag read(byte id, DataInput in) throws IOException {
		switch (id) {
			case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
			case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
			case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
			case Tag.TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
			case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
			case Tag.TAG_INT_ARRAY: {
				int[] a = new int[in.readInt()];
				for (int i = 0; i < a.length; i++) a[i] = in.readInt();
				return new IntArrayTag(a);
			}
			case Tag.TAG_LIST: {
				byte type = in.readByte();
				ListTag l = new ListTag();
				for (int i = in.readInt(); i > 0; i--) l.add(read(type, in));
				return l;
			}
			case Tag.TAG_COMPOUND: {
				CompoundTag c = new CompoundTag();
				for (byte t; (t = in.readByte()) != Tag.TAG_END; ) c.put(in.readUTF(), read(t, in));
				return c;
			}
			default: throw new IOException("Unsupported tag " + id);
		}
	}
}
