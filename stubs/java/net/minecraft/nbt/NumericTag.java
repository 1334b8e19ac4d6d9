// Stand-in for Minecraft 1.21.1: the numeric NBT tags (immutable; one class for byte, int, long and float here).
package net.minecraft.nbt;

public class NumericTag implements Tag {
	private final byte id;
	private final Number v;

	public NumericTag(byte id, Number v) { this.id = id; this.v = v; }

	public byte getId() { return id; }
	public int getAsInt() { return v.intValue(); }
	public long getAsLong() { return v.longValue(); }
	public float getAsFloat() { return v.floatValue(); }
	public byte getAsByte() { return v.byteValue(); }
	/**
	 * No suffix here, unlike the game's 1b.
	 */
	public String getAsString() { return v.toString(); }
	public boolean equals(Object o) { return o instanceof NumericTag && o.toString().equals(toString()); }
	public int hashCode() { return toString().hashCode(); }
	public String toString() { return v + (id == TAG_BYTE ? "b" : id == TAG_LONG ? "L" : id == TAG_FLOAT ? "f" : ""); }
}
