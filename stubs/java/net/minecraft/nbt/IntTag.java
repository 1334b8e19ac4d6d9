// Stand-in for Minecraft 1.21.1: a int NBT tag.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
	private IntTag(int v) { super(TAG_INT, v); }
	public static IntTag valueOf(int v) { return new IntTag(v); }
}
