// Stand-in for Minecraft 1.21.1: NonNullList, a list of game objects (plain ArrayList here).
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends ArrayList<E> {
	public static <E> NonNullList<E> create() { return new NonNullList<>(); }

	public static <E> NonNullList<E> withSize(int size, E def) {
		NonNullList<E> l = create();
		l.addAll(Collections.nCopies(size, def));
		return l;
	}
}
