// Stand-in for Minecraft 1.21.1: VoxelShape, here a union of boxes in block-local coordinates.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

	public boolean isEmpty() { return boxes.isEmpty(); }
	public List<AABB> toAabbs() { return boxes; }
	public AABB bounds() { return boxes.stream().reduce(AABB::minmax).orElseThrow(); }
	public VoxelShape move(double x, double y, double z) { return new VoxelShape(boxes.stream().map(b -> b.move(x, y, z)).toList()); }

	public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
		Vec3 d = to.subtract(from), start = from.add(d.scale(0.001));
		// A start point inside a box gives a hit with a null direction in this stub, where
		// Minecraft gives a face.
		for (AABB b : boxes)
			if (b.move(pos.getX(), pos.getY(), pos.getZ()).contains(start))
				return new BlockHitResult(start, null, pos, true);
		return AABB.clip(boxes, from, to, pos);
	}

}
