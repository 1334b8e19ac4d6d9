/*
 * Wraps a buffer source so that every vertex colour written through it is blended toward a fixed
 * orange by a glow amount. Position, UV, light, overlay and normal calls forward unchanged.
 */
package ralvavik.paoalchemy.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;

/** Buffers whose vertex colours glow toward a forge-hot orange. */
public class TintBuffers {
    /**
     * The target colour, each channel from 0 to 255; alpha is never pulled.
     */
    private static final int HOT_R = 255, HOT_G = 120, HOT_B = 30;

    /** The buffers of {@code source}, each vertex pulled toward the hot colour by {@code glow} (0..1). */
    public static MultiBufferSource hot(MultiBufferSource source, float glow) {
        // Glow of zero or below returns the source itself, unwrapped.
        if (glow <= 0) return source;
        // Glow above 1 is clamped, so colours never go past the orange.
        return type -> new Hot(source.getBuffer(type), Mth.clamp(glow, 0, 1));
    }

    /**
     * Every call returns this wrapper rather than inner, so chained calls keep passing through the
     * tint.
     */
    private record Hot(VertexConsumer inner, float glow) implements VertexConsumer {
        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            inner.addVertex(x, y, z);
            return this;
        }

        @Override
        public VertexConsumer setColor(int r, int g, int b, int a) {
            inner.setColor(pull(r, HOT_R), pull(g, HOT_G), pull(b, HOT_B), a);
            return this;
        }

        private int pull(int from, int to) {
            // This is a linear blend, then rounded. Glow 0.5 on red 100 gives lerp 177.5, which
            // rounds to 178.
            return Math.round(Mth.lerp(glow, from, to));
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            inner.setUv(u, v);
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            inner.setUv1(u, v);
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            inner.setUv2(u, v);
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            inner.setNormal(x, y, z);
            return this;
        }
    }
}
