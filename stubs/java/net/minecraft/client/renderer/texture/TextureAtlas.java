// Stand-in for Minecraft 1.21.1: an atlas laying out 16x16 sprites as they are asked for.
package net.minecraft.client.renderer.texture;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
	private final ResourceLocation location;
	private final Map<ResourceLocation, TextureAtlasSprite> texturesByName = new HashMap<>();

	public TextureAtlas(ResourceLocation location) { this.location = location; }

	public TextureAtlasSprite getSprite(ResourceLocation name) {
		return texturesByName.computeIfAbsent(name, n -> {
			int i = texturesByName.size();
			return new TextureAtlasSprite(location, new SpriteContents(n, 16, 16), 4096, 4096, i % 256 * 16, i / 256 * 16);
		});
	}
}
