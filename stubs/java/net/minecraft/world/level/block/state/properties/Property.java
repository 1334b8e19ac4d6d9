// Stand-in for Minecraft 1.21.1: a block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
	private final Class<T> clazz;
	private final String name;

	protected Property(String name, Class<T> clazz) {
		this.name = name;
		this.clazz = clazz;
	}

	public String getName() { return name; }
	public Class<T> getValueClass() { return clazz; }
	public abstract Collection<T> getPossibleValues();
	public String getName(T value) { return value.toString(); }
	@Override public String toString() { return name; }
}
