// Stand-in for Minecraft 1.21.1: StringRepresentable, values with a serialized name.
package net.minecraft.util;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.StringTag;

public interface StringRepresentable {
	String getSerializedName();

	/** A codec writing the enum constant as its serialized name. */
	static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
		E[] all = values.get();
		return Codec.nbt(e -> StringTag.valueOf(e.getSerializedName()), t -> {
			for (E e : all) if (e.getSerializedName().equals(t.getAsString())) return e;
			throw new IllegalStateException("Unknown element name: " + t.getAsString());
		});
	}
}
