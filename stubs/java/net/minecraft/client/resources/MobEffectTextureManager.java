// Stand-in for Minecraft 1.21.1: mob effect icons from the mob effect atlas ("<ns>:mob_effect/<path>").
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

public class MobEffectTextureManager {
	private final TextureAtlas atlas;

	public MobEffectTextureManager(TextureAtlas atlas) { this.atlas = atlas; }

	public TextureAtlasSprite get(Holder<MobEffect> effect) {
		return atlas.getSprite(effect.unwrapKey().map(k -> k.location())
				.orElseGet(() -> BuiltInRegistries.MOB_EFFECT.getKey(effect.value())).withPrefix("mob_effect/"));
	}
}
