// Stand-in for Minecraft 1.21.1: a compound NBT tag (named children); getters answer 0/""/empty when absent.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte getId() { return TAG_COMPOUND; }
	public Set<String> getAllKeys() { return tags.keySet(); }
	public boolean isEmpty() { return tags.isEmpty(); }
	public Tag put(String key, Tag tag) { return tags.put(key, tag); }
	public void putInt(String k, int v) { put(k, IntTag.valueOf(v)); }
	public void putLong(String k, long v) { put(k, LongTag.valueOf(v)); }
	public void putFloat(String k, float v) { put(k, FloatTag.valueOf(v)); }
	public void putString(String k, String v) { put(k, StringTag.valueOf(v)); }
	public void putBoolean(String k, boolean v) { put(k, ByteTag.valueOf(v)); }
	public void putUUID(String k, UUID id) {
		long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
		put(k, new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
	}
	public boolean hasUUID(String k) { return get(k) instanceof IntArrayTag a && a.getAsIntArray().length == 4; }
	public UUID getUUID(String k) {
		int[] a = ((IntArrayTag) get(k)).getAsIntArray();
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}
	public Tag get(String k) { return tags.get(k); }
	public boolean contains(String k) { return tags.containsKey(k); }
	public boolean contains(String k, int type) {
		Tag t = tags.get(k);
		return t != null && (t.getId() == type || type == TAG_ANY_NUMERIC && t instanceof NumericTag);
	}
	private NumericTag num(String k) { return tags.get(k) instanceof NumericTag n ? n : IntTag.valueOf(0); }
	public int getInt(String k) { return num(k).getAsInt(); }
	public long getLong(String k) { return num(k).getAsLong(); }
	public float getFloat(String k) { return num(k).getAsFloat(); }
	public boolean getBoolean(String k) { return num(k).getAsByte() != 0; }
	public String getString(String k) { return tags.get(k) instanceof StringTag s ? s.getAsString() : ""; }
	public CompoundTag getCompound(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
	public ListTag getList(String k, int type) {
		return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
	}
	public void remove(String k) { tags.remove(k); }
	public CompoundTag copy() {
		CompoundTag c = new CompoundTag();
		tags.forEach((k, v) -> c.put(k, v.copy()));
		return c;
	}
	public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
	public int hashCode() { return tags.hashCode(); }
	public String toString() { return tags.toString(); }
}
