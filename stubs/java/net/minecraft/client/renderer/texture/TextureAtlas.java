// Stand-in for Minecraft 1.21.1: an atlas laying out 16x16 sprites as they are asked for.
package net.minecraft.client.renderer.texture;

import java.util.*;
import net.minecraft.resources.*;

public class TextureAtlas {
	private final Map<ResourceLocation, TextureAtlasSprite> texturesByName = new HashMap<>();

	public TextureAtlasSprite getSprite(ResourceLocation name) {
		return texturesByName.computeIfAbsent(name, n -> {
			int i = texturesByName.size();
			return new TextureAtlasSprite(new SpriteContents(n), i % 256 * 16, i / 256 * 16);
		});
	}
}
