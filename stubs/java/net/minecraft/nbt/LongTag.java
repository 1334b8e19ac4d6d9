// Stand-in for Minecraft 1.21.1: a long NBT tag.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
	private LongTag(long v) { super(TAG_LONG, v); }
	public static LongTag valueOf(long v) { return new LongTag(v); }
}
