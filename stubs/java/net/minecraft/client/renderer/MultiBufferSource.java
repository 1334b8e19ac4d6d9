// Stand-in for Minecraft 1.21.1: buffers by render type; BufferSource records the vertices.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);

	class Vertex {
		public float u, v;
		public int r, g, b;
	}

	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, List<Vertex>> vertices = new HashMap<>();

		@Override public VertexConsumer getBuffer(RenderType type) {
			List<Vertex> list = vertices.computeIfAbsent(type, t -> new ArrayList<>());
			return new VertexConsumer() {
				Vertex last;
				// Keeps only uv and colour, unlike Minecraft's buffers, which also store position,
				// alpha, overlay, light and normal.
				public VertexConsumer addVertex(float x, float y, float z) { list.add(last = new Vertex()); return this; }
				public VertexConsumer setColor(int r, int g, int b, int a) { last.r = r; last.g = g; last.b = b; return this; }
				public VertexConsumer setUv(float u, float v) { last.u = u; last.v = v; return this; }
				public VertexConsumer setUv1(int u, int v) { return this; }
				public VertexConsumer setUv2(int u, int v) { return this; }
				public VertexConsumer setNormal(float x, float y, float z) { return this; }
			};
		}

		public void endBatch() {}
		// Stand-in: the vertices since clear().
		public List<Vertex> get(RenderType type) { return vertices.getOrDefault(type, List.of()); }
		public void clear() { vertices.clear(); }
	}
}
