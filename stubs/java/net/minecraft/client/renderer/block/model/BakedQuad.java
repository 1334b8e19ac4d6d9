// Stand-in for Minecraft 1.21.1: a baked quad (untinted, the sprite's full UV square).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.*;

public class BakedQuad {
	// Stand-in: four corners, as 0/1 digits (x y z).
	public final String corners;
	protected final Direction direction;
	protected final TextureAtlasSprite sprite;

	public BakedQuad(String corners, Direction direction, TextureAtlasSprite sprite) {
		this.corners = corners; this.direction = direction; this.sprite = sprite;
	}

	public Direction getDirection() { return direction; }
	public TextureAtlasSprite getSprite() { return sprite; }
}
