// Stand-in for Minecraft 1.21.1: the vanilla blocks the mod, its data and the other stand-in parts name.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public class Blocks {
	public static final Block AIR = register("air", shapeless(Fluids.EMPTY)),
			STONE = register("stone", new Block(Properties.of())),
			WATER = register("water", shapeless(Fluids.WATER)),
			LAVA = register("lava", shapeless(Fluids.LAVA)),
			FIRE = register("fire", shapeless(Fluids.EMPTY)),
			SOUL_FIRE = register("soul_fire", shapeless(Fluids.EMPTY)),
			MAGMA_BLOCK = register("magma_block", new Block(Properties.of())),
			CAMPFIRE = register("campfire", new CampfireBlock(true, 1, Properties.of())),
			SOUL_CAMPFIRE = register("soul_campfire", new CampfireBlock(false, 2, Properties.of())),
			ANVIL = register("anvil", new AnvilBlock(Properties.of())),
			CHIPPED_ANVIL = register("chipped_anvil", new AnvilBlock(Properties.of())),
			DAMAGED_ANVIL = register("damaged_anvil", new AnvilBlock(Properties.of())),
			WHEAT = register("wheat", new CropBlock(Properties.of().noCollission()));

	/**
	 * Air, fluids and fire are plain blocks with an empty shape here, while vanilla gives them
	 * their own classes, such as LiquidBlock and FireBlock.
	 */
	private static Block shapeless(Fluid fluid) {
		return new Block(Properties.of()) {
			@Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos pos, CollisionContext c) { return Shapes.empty(); }
			@Override protected FluidState getFluidState(BlockState s) { return fluid.defaultFluidState(); }
		};
	}

	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
	}
}
