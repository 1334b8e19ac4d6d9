// Stand-in for Minecraft 1.21.1: a model of fixed quads (culled per face + unculled).
package net.minecraft.client.resources.model;

import java.util.*;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleBakedModel implements BakedModel {
	protected final List<BakedQuad> unculledFaces;
	protected final Map<Direction, List<BakedQuad>> culledFaces;
	protected final TextureAtlasSprite particleIcon;

	public SimpleBakedModel(List<BakedQuad> unculled, Map<Direction, List<BakedQuad>> culled, TextureAtlasSprite particle) {
		unculledFaces = unculled; culledFaces = culled; particleIcon = particle;
	}

	@Override public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand) {
		return side == null ? unculledFaces : culledFaces.getOrDefault(side, List.of());
	}
	@Override public boolean useAmbientOcclusion() { return true; }
	@Override public boolean isGui3d() { return true; }
	@Override public boolean usesBlockLight() { return true; }
	@Override public boolean isCustomRenderer() { return false; }
	@Override public TextureAtlasSprite getParticleIcon() { return particleIcon; }
}
