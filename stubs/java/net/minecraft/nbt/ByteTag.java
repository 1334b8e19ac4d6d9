// Stand-in for Minecraft 1.21.1: a byte NBT tag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
	private ByteTag(byte v) { super(TAG_BYTE, v); }
	public static ByteTag valueOf(byte v) { return new ByteTag(v); }
	public static ByteTag valueOf(boolean b) { return valueOf((byte) (b ? 1 : 0)); }
}
