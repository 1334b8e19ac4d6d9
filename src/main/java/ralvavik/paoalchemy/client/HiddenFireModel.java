/*
 * Wraps a campfire's baked model so that its fire quads vanish while a cauldron stands on top.
 * getModelData checks the block above whenever model data is gathered and records the answer as a
 * flag. getQuads then drops every quad whose sprite is one of the two fire textures, which leaves
 * the logs and base.
 */
package ralvavik.paoalchemy.client;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.BakedModelWrapper;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.data.ModelProperty;

import ralvavik.paoalchemy.block.AlchemyCauldronBlock;

/**
 * A campfire's model that leaves out its fire while a cauldron stands on it;
 * {@link CauldronRenderer} draws the flames under the cauldron instead.
 */
public class HiddenFireModel extends BakedModelWrapper<BakedModel> {

    /**
     * Only getModelData sets this flag. Data that lacks it keeps the fire.
     */
    private static final ModelProperty<Boolean> UNDER_CAULDRON = new ModelProperty<>();
    private static final List<ResourceLocation> FIRES = List.of(
            ResourceLocation.withDefaultNamespace("block/campfire_fire"),
            ResourceLocation.withDefaultNamespace("block/soul_campfire_fire"));

    public HiddenFireModel(BakedModel original) {
        super(original);
    }

    @Override
    public ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData data) {
        boolean covered = level.getBlockState(pos.above()).getBlock() instanceof AlchemyCauldronBlock;
        // derive keeps whatever data the wrapped model supplied and only adds the flag.
        return super.getModelData(level, pos, state, data).derive().with(UNDER_CAULDRON, covered).build();
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType type) {
        List<BakedQuad> quads = super.getQuads(state, side, rand, data, type);
        // Boolean.TRUE.equals treats a missing flag as false.
        if (!Boolean.TRUE.equals(data.get(UNDER_CAULDRON))) return quads;
        // Quads are matched by sprite name, so a fire-textured quad is dropped on any side and in
        // any render type.
        return quads.stream().filter(q -> !FIRES.contains(q.getSprite().contents().name())).toList();
    }
}
