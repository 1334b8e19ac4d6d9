// Stand-in for Minecraft 1.21.1 + NeoForge 21.1 (IBakedModelExtension): a baked model.
package net.minecraft.client.resources.model;

import java.util.List;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public interface BakedModel {
	List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand);
	boolean useAmbientOcclusion();
	boolean isGui3d();
	boolean usesBlockLight();
	boolean isCustomRenderer();
	TextureAtlasSprite getParticleIcon();

	default List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType) {
		return getQuads(state, side, rand);
	}

	default ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData data) { return data; }

	default TextureAtlasSprite getParticleIcon(ModelData data) { return getParticleIcon(); }
}
