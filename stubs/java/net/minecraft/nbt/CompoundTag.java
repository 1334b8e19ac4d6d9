// Stand-in for Minecraft 1.21.1: a compound NBT tag (named children); getters answer 0/""/empty when absent.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends LinkedHashMap<String, Tag> implements Tag {
	public byte getId() { return TAG_COMPOUND; }
	public Set<String> getAllKeys() { return keySet(); }
	public void putInt(String k, int v) { put(k, new NumericTag(TAG_INT, v)); }
	public void putLong(String k, long v) { put(k, new NumericTag(TAG_LONG, v)); }
	public void putFloat(String k, float v) { put(k, new NumericTag(TAG_FLOAT, v)); }
	public void putString(String k, String v) { put(k, StringTag.valueOf(v)); }
	public void putBoolean(String k, boolean v) { put(k, new NumericTag(TAG_BYTE, (byte) (v ? 1 : 0))); }
	// Stand-in: a UUID as text.
	public void putUUID(String k, UUID id) { putString(k, id.toString()); }
	public boolean hasUUID(String k) { return get(k) instanceof StringTag; }
	public UUID getUUID(String k) { return UUID.fromString(getString(k)); }
	public boolean contains(String k) { return containsKey(k); }
	private NumericTag num(String k) { return get(k) instanceof NumericTag n ? n : new NumericTag(TAG_INT, 0); }
	public int getInt(String k) { return num(k).getAsInt(); }
	public long getLong(String k) { return num(k).getAsLong(); }
	public float getFloat(String k) { return num(k).getAsFloat(); }
	public boolean getBoolean(String k) { return num(k).getAsByte() != 0; }
	public String getString(String k) { return get(k) instanceof StringTag s ? s.getAsString() : ""; }
	public CompoundTag getCompound(String k) { return get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
	/**
	 * The type argument is ignored here; the real getList gives an empty list when the elements
	 * have another type.
	 */
	public ListTag getList(String k, int type) { return get(k) instanceof ListTag l ? l : new ListTag(); }
}
