// Stand-in for Minecraft 1.21.1: VoxelShape, here a union of boxes in block-local coordinates.
package net.minecraft.world.phys.shapes;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

	public boolean isEmpty() { return boxes.isEmpty(); }
	public List<AABB> toAabbs() { return boxes; }

	public AABB bounds() {
		if (isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
		return boxes.stream().reduce(AABB::minmax).get();
	}

	public VoxelShape move(double x, double y, double z) {
		List<AABB> l = new ArrayList<>();
		for (AABB b : boxes) l.add(b.move(x, y, z));
		return new VoxelShape(l);
	}

	/** The ray from..to against this shape placed at pos; a start inside the shape hits with inside=true; null on a miss. */
	public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
		Vec3 d = to.subtract(from);
		if (isEmpty() || d.lengthSqr() < 1.0E-7) return null;
		Vec3 start = from.add(d.scale(0.001));
		for (AABB b : boxes)
			if (b.move(pos.getX(), pos.getY(), pos.getZ()).contains(start))
				return new BlockHitResult(start, Direction.getNearest(-d.x, -d.y, -d.z), pos, true);
		return AABB.clip(boxes, from, to, pos);
	}

	public String toString() { return "VoxelShape" + boxes; }
}
