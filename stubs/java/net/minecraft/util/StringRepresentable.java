// Stand-in for Minecraft 1.21.1: StringRepresentable, values with a serialized name.
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import com.mojang.serialization.*;

public interface StringRepresentable {
	String getSerializedName();

	static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
		// Unknown names throw here; real codecs return errors.
		return Codec.STRING.xmap(n -> Arrays.stream(values.get()).filter(e -> e.getSerializedName().equals(n)).findFirst().orElseThrow(), StringRepresentable::getSerializedName);
	}
}
