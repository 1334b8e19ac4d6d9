// Stand-in for Minecraft 1.21.1: a sprite placed in an atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
	private final ResourceLocation atlasLocation;
	private final SpriteContents contents;
	private final float u0, u1, v0, v1;

	public TextureAtlasSprite(ResourceLocation atlas, SpriteContents contents, int atlasW, int atlasH, int x, int y) {
		this.atlasLocation = atlas; this.contents = contents;
		u0 = (float) x / atlasW; u1 = (float) (x + contents.width()) / atlasW;
		v0 = (float) y / atlasH; v1 = (float) (y + contents.height()) / atlasH;
	}

	public float getU0() { return u0; }
	public float getU1() { return u1; }
	public float getV0() { return v0; }
	public float getV1() { return v1; }
	public float getU(float f) { return u0 + (u1 - u0) * f; }
	public float getV(float f) { return v0 + (v1 - v0) * f; }
	public SpriteContents contents() { return contents; }
	public ResourceLocation atlasLocation() { return atlasLocation; }
}
