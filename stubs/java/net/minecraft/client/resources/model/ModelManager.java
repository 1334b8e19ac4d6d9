// Stand-in for Minecraft 1.21.1: baked models (a textured cube per block state) and atlases.
package net.minecraft.client.resources.model;

import java.util.*;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ModelManager {
	private static final String[] FACES = {"DOWN001000100101", "UP010011111110", "NORTH110100000010",
			"SOUTH011001101111", "WEST010000001011", "EAST111101100110"};
	private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();
	private final BlockModelShaper blockModelShaper = new BlockModelShaper(this);
	private Map<ModelResourceLocation, BakedModel> bakedRegistry = new HashMap<>();
	private BakedModel missingModel;

	public TextureAtlas getAtlas(ResourceLocation location) { return atlases.computeIfAbsent(location, TextureAtlas::new); }

	public BakedModel getModel(ModelResourceLocation location) { return bakedRegistry.getOrDefault(location, getMissingModel()); }

	public BakedModel getMissingModel() {
		if (missingModel == null) missingModel = cube(ResourceLocation.withDefaultNamespace("missingno"), null);
		return missingModel;
	}

	public BlockModelShaper getBlockModelShaper() { return blockModelShaper; }

	/** Stand-in: the bakery's result handed to ModelEvent.ModifyBakingResult — a cube textured "<ns>:block/<path>"
	 *  per block state, campfires with crossed fire quads on "block/<campfire>_fire". */
	public Map<ModelResourceLocation, BakedModel> bakeDefaults() {
		Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
		for (Block block : BuiltInRegistries.BLOCK) {
			ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
			boolean campfire = id.getNamespace().equals("minecraft") && id.getPath().endsWith("campfire");
			BakedModel model = cube(id.withPrefix("block/"), campfire ? id.withPath("block/" + id.getPath() + "_fire") : null);
			for (BlockState state : block.getStateDefinition().getPossibleStates())
				models.put(BlockModelShaper.stateToModelLocation(id, state), model);
		}
		return models;
	}

	/** Stand-in: installs the (modified) baked models. */
	public void setModels(Map<ModelResourceLocation, BakedModel> models) { bakedRegistry = models; }

	private BakedModel cube(ResourceLocation texture, ResourceLocation fire) {
		TextureAtlas atlas = getAtlas(ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png"));
		TextureAtlasSprite sprite = atlas.getSprite(texture);
		Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
		for (String f : FACES) {
			Direction d = Direction.valueOf(f.substring(0, f.length() - 12));
			culled.put(d, List.of(BakedQuad.of(f.substring(f.length() - 12), d, sprite)));
		}
		List<BakedQuad> unculled = fire == null ? List.of() : List.of(
				BakedQuad.of("010000101111", Direction.NORTH, atlas.getSprite(fire)),
				BakedQuad.of("011001100110", Direction.NORTH, atlas.getSprite(fire)));
		return new SimpleBakedModel(unculled, culled, sprite);
	}
}
