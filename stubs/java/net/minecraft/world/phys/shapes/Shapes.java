// Stand-in for Minecraft 1.21.1: Shapes, VoxelShape factories.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.*;

public final class Shapes {
	private static final VoxelShape EMPTY = new VoxelShape(List.of()), BLOCK = box(0, 0, 0, 1, 1, 1);

	public static VoxelShape empty() { return EMPTY; }
	public static VoxelShape block() { return BLOCK; }

	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		// Reversed bounds give an empty shape here, while vanilla throws IllegalArgumentException.
		return x2 - x1 < 1.0E-7 || y2 - y1 < 1.0E-7 || z2 - z1 < 1.0E-7 ? EMPTY : new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
	}

	public static VoxelShape or(VoxelShape first, VoxelShape... others) {
		List<AABB> l = new ArrayList<>(first.toAabbs());
		for (VoxelShape o : others) l.addAll(o.toAabbs());
		return new VoxelShape(l);
	}
}
