// Stand-in for Minecraft 1.21.1: buffers by render type; BufferSource records the vertices.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);

	/** Stand-in: one recorded vertex (colour 0..255, packed overlay/light). */
	final class Vertex {
		public float x, y, z, u, v, nx, ny, nz;
		public int r, g, b, a, overlay, light;
	}

	class BufferSource implements MultiBufferSource {
		/** Stand-in: every vertex emitted per render type since the last clear(); endBatch() calls counted. */
		public final Map<RenderType, List<Vertex>> vertices = new LinkedHashMap<>();
		public int batches;

		@Override public VertexConsumer getBuffer(RenderType type) {
			List<Vertex> list = vertices.computeIfAbsent(type, t -> new ArrayList<>());
			return new VertexConsumer() {
				Vertex last;
				public VertexConsumer addVertex(float x, float y, float z) {
					list.add(last = new Vertex()); last.x = x; last.y = y; last.z = z; return this;
				}
				public VertexConsumer setColor(int r, int g, int b, int a) { last.r = r; last.g = g; last.b = b; last.a = a; return this; }
				public VertexConsumer setUv(float u, float v) { last.u = u; last.v = v; return this; }
				public VertexConsumer setUv1(int u, int v) { last.overlay = u | v << 16; return this; }
				public VertexConsumer setUv2(int u, int v) { last.light = u | v << 16; return this; }
				public VertexConsumer setNormal(float x, float y, float z) { last.nx = x; last.ny = y; last.nz = z; return this; }
			};
		}

		public void endBatch() { batches++; }
		public List<Vertex> get(RenderType type) { return vertices.getOrDefault(type, List.of()); }
		public void clear() { vertices.clear(); batches = 0; }
	}
}
