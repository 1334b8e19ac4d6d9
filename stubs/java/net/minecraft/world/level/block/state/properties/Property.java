// Stand-in for Minecraft 1.21.1: a block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
	private final String name;

	protected Property(String name) { this.name = name; }

	public String getName() { return name; }
	public abstract Collection<T> getPossibleValues();
	public String getName(T value) { return value.toString(); }
}
