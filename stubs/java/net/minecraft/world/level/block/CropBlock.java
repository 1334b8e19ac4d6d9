// Stand-in for Minecraft 1.21.1: a crop growing through AGE_7; bone meal adds 2..5 ages.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CropBlock extends Block implements BonemealableBlock {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

	public CropBlock(Properties properties) { super(properties); }

	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(AGE); }
	public int getAge(BlockState state) { return state.getValue(AGE); }
	@Override public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) { return getAge(state) < 7; }
	@Override public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) { return true; }

	/**
	 * Uses the given random and keeps other properties; the game uses the level's random and the
	 * default state.
	 */
	@Override public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		level.setBlock(pos, state.setValue(AGE, Math.min(7, getAge(state) + 2 + random.nextInt(4))), UPDATE_CLIENTS);
	}
}
