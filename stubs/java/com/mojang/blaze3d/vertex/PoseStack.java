// Stand-in for Minecraft 1.21.1: the matrix stack.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
	private final Deque<Pose> poseStack = new ArrayDeque<>(List.of(new Pose(new Matrix4f(), new Matrix3f())));

	public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
	public void translate(float x, float y, float z) { last().pose.translate(x, y, z); }

	public void scale(float x, float y, float z) {
		last().pose.scale(x, y, z);
		if (x != y || y != z) last().normal.scale(1 / x, 1 / y, 1 / z);
		else if (x < 0) last().normal.scale(-1);
	}

	public void mulPose(Quaternionf q) { last().pose.rotate(q); last().normal.rotate(q); }
	public void pushPose() { Pose p = last(); poseStack.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal))); }
	public void popPose() { poseStack.removeLast(); }
	public Pose last() { return poseStack.getLast(); }
	public boolean clear() { return poseStack.size() == 1; }

	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

		public Matrix4f pose() { return pose; }
		public Matrix3f normal() { return normal; }
	}
}
