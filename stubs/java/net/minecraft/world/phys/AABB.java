// Stand-in for Minecraft 1.21.1: AABB, an axis aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.*;

public class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
		maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
	}

	public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }

	public AABB inflate(double d) { return inflate(d, d, d); }
	public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
	public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
	public AABB expandTowards(double x, double y, double z) {
		return new AABB(minX + Math.min(0, x), minY + Math.min(0, y), minZ + Math.min(0, z), maxX + Math.max(0, x), maxY + Math.max(0, y), maxZ + Math.max(0, z));
	}
	public AABB minmax(AABB o) { return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ), Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ)); }
	public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
	public boolean contains(Vec3 v) { return v.x >= minX && v.x < maxX && v.y >= minY && v.y < maxY && v.z >= minZ && v.z < maxZ; }

	/** The point where the segment from..to enters this box (a start inside the box does not hit). */
	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		double[] t = {1.0};
		return hitFace(from, to, t) == null ? Optional.empty() : Optional.of(from.lerp(to, t[0]));
	}

	/** The face the segment from..to enters through before fraction t[0] (then lowered to the entry), or null. */
	private Direction hitFace(Vec3 from, Vec3 to, double[] t) {
		double[] o = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z}, lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
		Direction[][] faces = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
		double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
		Direction face = null;
		for (int a = 0; a < 3; a++) {
			if (Math.abs(d[a]) < 1.0E-7) {
				if (o[a] < lo[a] || o[a] > hi[a]) return null;
				continue;
			}
			double t1 = (lo[a] - o[a]) / d[a], t2 = (hi[a] - o[a]) / d[a];
			if (Math.min(t1, t2) > enter) {
				enter = Math.min(t1, t2);
				face = faces[a][d[a] > 0 ? 0 : 1];
			}
			exit = Math.min(exit, Math.max(t1, t2));
		}
		if (face == null || enter > exit || enter < 0 || enter >= t[0]) return null;
		t[0] = enter;
		return face;
	}

	/** The closest entry of the segment from..to into the boxes moved to pos, or null. */
	public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
		double[] t = {1.0};
		Direction face = null;
		for (AABB b : boxes) {
			Direction f = b.move(pos.getX(), pos.getY(), pos.getZ()).hitFace(from, to, t);
			if (f != null) face = f;
		}
		return face == null ? null : new BlockHitResult(from.lerp(to, t[0]), face, pos, false);
	}

	public boolean equals(Object o) {
		return o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
	}
	public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
	public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
