// Stand-in for Minecraft 1.21.1: a liquid source block (water, lava).
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public class LiquidBlock extends Block {
	protected final Fluid fluid;

	public LiquidBlock(Fluid fluid, Properties properties) {
		super(properties);
		this.fluid = fluid;
	}

	@Override protected MapCodec<? extends LiquidBlock> codec() { return simpleCodec(p -> new LiquidBlock(fluid, p)); }

	@Override protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.empty(); }

	@Override protected RenderShape getRenderShape(BlockState state) { return RenderShape.INVISIBLE; }

	@Override protected FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }

	public Fluid fluid() { return fluid; }
}
