// Stand-in for Minecraft 1.21.1: block state -> baked model (bakes a textured cube per state).
package net.minecraft.client.renderer.block;

import java.util.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockModelShaper {
	private static final String[] FACES = {"001000100101", "010011111110", "110100000010", "011001101111", "010000001011", "111101100110"};
	private final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();

	public BakedModel getBlockModel(BlockState state) { return models.get(stateToModelLocation(state)); }

	public static ModelResourceLocation stateToModelLocation(BlockState state) {
		// The variant is the property map's toString, with braces and spaces, unlike Minecraft's
		// comma-joined name=value list.
		return new ModelResourceLocation(BuiltInRegistries.BLOCK.getKey(state.getBlock()), state.getValues().toString());
	}

	// Stand-in: a cube per block state, campfires with fire quads.
	public Map<ModelResourceLocation, BakedModel> bake(TextureAtlas atlas) {
		// Every block becomes a cube of its id's sprite, unlike Minecraft, which bakes from JSON
		// models.
		for (Block block : BuiltInRegistries.BLOCK) {
			ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
			boolean campfire = id.getNamespace().equals("minecraft") && id.getPath().endsWith("campfire");
			TextureAtlasSprite sprite = atlas.getSprite(id.withPrefix("block/")),
					fire = campfire ? atlas.getSprite(id.withPath("block/" + id.getPath() + "_fire")) : null;
			List<BakedQuad> unculled = campfire ? List.of(new BakedQuad("010000101111", Direction.NORTH, fire),
					new BakedQuad("011001100110", Direction.NORTH, fire)) : List.of();
			BakedModel model = new BakedModel() {
				public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand) {
					return side == null ? unculled : List.of(new BakedQuad(FACES[side.ordinal()], side, sprite));
				}
				public TextureAtlasSprite getParticleIcon() { return sprite; }
			};
			for (BlockState state : block.getStateDefinition().getPossibleStates()) models.put(stateToModelLocation(state), model);
		}
		return models;
	}
}
