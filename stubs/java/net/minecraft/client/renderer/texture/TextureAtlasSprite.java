// Stand-in for Minecraft 1.21.1: a sprite placed in an atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
	private final SpriteContents contents;
	private final float u0, v0;

	// Stand-in: 16x16 at x, y in a 4096x4096 atlas.
	public TextureAtlasSprite(SpriteContents contents, int x, int y) { this.contents = contents; u0 = x / 4096F; v0 = y / 4096F; }

	public float getU0() { return u0; }
	public float getU1() { return getU(1); }
	public float getV0() { return v0; }
	public float getV1() { return getV(1); }
	public float getU(float f) { return u0 + f / 256; }
	public float getV(float f) { return v0 + f / 256; }
	public SpriteContents contents() { return contents; }
}
