// Stand-in for Minecraft 1.21.1: base of the numeric NBT tags (immutable).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	private final byte id;
	private final Number v;

	NumericTag(byte id, Number v) { this.id = id; this.v = v; }

	public byte getId() { return id; }
	public Tag copy() { return this; }
	public int getAsInt() { return v.intValue(); }
	public long getAsLong() { return v.longValue(); }
	public float getAsFloat() { return v.floatValue(); }
	public byte getAsByte() { return v.byteValue(); }
	public String getAsString() { return v.toString(); }
	public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.v.equals(v); }
	public int hashCode() { return v.hashCode(); }
	public String toString() { return v + (id == TAG_BYTE ? "b" : id == TAG_LONG ? "L" : id == TAG_FLOAT ? "f" : ""); }
}
