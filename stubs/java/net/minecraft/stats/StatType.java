// Stand-in for Minecraft 1.21.1: StatType, a family of statistics keyed by a value.
package net.minecraft.stats;

import java.util.*;

public class StatType<T> {
	private final String name;
	private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

	public StatType(String name) { this.name = name; }

	/** The (single) statistic of this type for the value. */
	public Stat<T> get(T value) { return stats.computeIfAbsent(value, v -> new Stat<>(this, v)); }
	public String getName() { return name; }
}
