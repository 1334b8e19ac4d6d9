// Stand-in for Minecraft 1.21.1: a baked quad (8 ints per vertex: x y z colour u v light normal).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
	/** Stand-in: ints per vertex in getVertices(). */
	public static final int STRIDE = 8;
	protected final int[] vertices;
	protected final int tintIndex;
	protected final Direction direction;
	protected final TextureAtlasSprite sprite;
	private final boolean shade;

	public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
		this.vertices = vertices; this.tintIndex = tintIndex; this.direction = direction; this.sprite = sprite; this.shade = shade;
	}

	public int[] getVertices() { return vertices; }
	public boolean isTinted() { return tintIndex != -1; }
	public int getTintIndex() { return tintIndex; }
	public Direction getDirection() { return direction; }
	public TextureAtlasSprite getSprite() { return sprite; }
	public boolean isShade() { return shade; }

	/** Stand-in: an untinted quad through four corners (digits 0/1, x y z each) with the sprite's full UV square. */
	public static BakedQuad of(String corners, Direction dir, TextureAtlasSprite sprite) {
		int[] v = new int[4 * STRIDE];
		for (int i = 0; i < 4; i++) {
			for (int k = 0; k < 3; k++) v[i * STRIDE + k] = Float.floatToRawIntBits(corners.charAt(i * 3 + k) - '0');
			v[i * STRIDE + 3] = -1;
			v[i * STRIDE + 4] = Float.floatToRawIntBits(sprite.getU(i < 2 ? 0 : 1));
			v[i * STRIDE + 5] = Float.floatToRawIntBits(sprite.getV(i == 1 || i == 2 ? 1 : 0));
		}
		return new BakedQuad(v, -1, dir, sprite, true);
	}
}
