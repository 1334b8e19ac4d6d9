// Stand-in for Minecraft 1.21.1: Vec3, an immutable double vector.
package net.minecraft.world.phys;

import net.minecraft.core.*;
import net.minecraft.util.*;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x, y, z;

	public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public static Vec3 atCenterOf(BlockPos p) { return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5); }

	public static Vec3 directionFromRotation(float xRot, float yRot) {
		float c = Mth.cos(-yRot * Mth.DEG_TO_RAD - Mth.PI), s = Mth.sin(-yRot * Mth.DEG_TO_RAD - Mth.PI);
		float pc = -Mth.cos(-xRot * Mth.DEG_TO_RAD), ps = Mth.sin(-xRot * Mth.DEG_TO_RAD);
		return new Vec3(s * pc, ps, c * pc);
	}

	public Vec3 normalize() { double l = length(); return l < 1.0E-5F ? ZERO : new Vec3(x / l, y / l, z / l); }
	public Vec3 subtract(Vec3 o) { return add(-o.x, -o.y, -o.z); }
	public Vec3 add(Vec3 o) { return add(o.x, o.y, o.z); }
	public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 scale(double f) { return multiply(f, f, f); }
	public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
	public Vec3 reverse() { return scale(-1); }
	public Vec3 lerp(Vec3 o, double d) { return new Vec3(Mth.lerp(d, x, o.x), Mth.lerp(d, y, o.y), Mth.lerp(d, z, o.z)); }
	public double distanceToSqr(Vec3 o) { return distanceToSqr(o.x, o.y, o.z); }
	public double distanceToSqr(double px, double py, double pz) { double a = px - x, b = py - y, c = pz - z; return a * a + b * b + c * c; }
	public double length() { return Math.sqrt(lengthSqr()); }
	public double lengthSqr() { return x * x + y * y + z * z; }
}
