// Stand-in for Minecraft 1.21.1: the vertex sink (abstract core + default helpers).
package com.mojang.blaze3d.vertex;

import org.joml.*;
import net.minecraft.client.renderer.block.model.*;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);
	VertexConsumer setColor(int r, int g, int b, int a);
	VertexConsumer setUv(float u, float v);
	VertexConsumer setUv1(int u, int v);
	VertexConsumer setUv2(int u, int v);
	VertexConsumer setNormal(float x, float y, float z);

	default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
		Vector3f v = pose.pose().transformPosition(x, y, z, new Vector3f());
		return addVertex(v.x, v.y, v.z);
	}

	default VertexConsumer setColor(float r, float g, float b, float a) {
		return setColor((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
	}

	default VertexConsumer setLight(int light) { return setUv2(light & 0xFFFF, light >> 16 & 0xFFFF); }
	default VertexConsumer setOverlay(int overlay) { return setUv1(overlay & 0xFFFF, overlay >> 16 & 0xFFFF); }

	/**
	 * Ignores the pose; Minecraft transforms the normal by its normal matrix.
	 */
	default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return setNormal(x, y, z); }

	/**
	 * Reads corners from the quad's digit string and the whole sprite, not from packed vertex
	 * data.
	 */
	default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float r, float g, float b, float a, int light, int overlay) {
		String c = quad.corners;
		var n = quad.getDirection();
		for (int i = 0; i < 12; i += 3) {
			addVertex(pose, c.charAt(i) - '0', c.charAt(i + 1) - '0', c.charAt(i + 2) - '0').setColor(r, g, b, a)
					.setUv(quad.getSprite().getU(i < 6 ? 0 : 1), quad.getSprite().getV(i == 3 || i == 6 ? 1 : 0))
					.setOverlay(overlay).setLight(light).setNormal(pose, n.getStepX(), n.getStepY(), n.getStepZ());
		}
	}
}
