// Stand-in for Minecraft 1.21.1: mob effect icons ("<ns>:mob_effect/<path>").
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.effect.*;

public class MobEffectTextureManager {
	private final TextureAtlas atlas = new TextureAtlas();

	public TextureAtlasSprite get(Holder<MobEffect> effect) {
		return atlas.getSprite(BuiltInRegistries.MOB_EFFECT.getKey(effect.value()).withPrefix("mob_effect/"));
	}
}
