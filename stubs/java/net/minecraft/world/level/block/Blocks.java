// Stand-in for Minecraft 1.21.1: the vanilla blocks the mod, its data and the other stand-in parts name.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public class Blocks {
	public static final Block AIR = register("air", shaped(Properties.of().air().noCollission(), Shapes.empty()));
	public static final Block STONE = register("stone", new Block(Properties.of().mapColor(MapColor.STONE).strength(1.5f, 6)));
	public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5f)));
	public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().mapColor(MapColor.GRASS).strength(0.6f).sound(SoundType.GRASS)));
	public static final Block FARMLAND = register("farmland", shaped(Properties.of().mapColor(MapColor.DIRT).strength(0.6f), Block.box(0, 0, 0, 16, 15, 16)));
	public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().mapColor(MapColor.WATER).noCollission().strength(100)));
	public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().mapColor(MapColor.FIRE).noCollission().strength(100).lightLevel(s -> 15)));
	public static final Block FIRE = register("fire", shaped(Properties.of().mapColor(MapColor.FIRE).noCollission().instabreak().lightLevel(s -> 15), Block.box(0, 0, 0, 16, 1, 16)));
	public static final Block SOUL_FIRE = register("soul_fire", shaped(Properties.of().mapColor(MapColor.COLOR_LIGHT_BLUE).noCollission().instabreak().lightLevel(s -> 10), Block.box(0, 0, 0, 16, 1, 16)));
	public static final Block MAGMA_BLOCK = register("magma_block", new Block(Properties.of().mapColor(MapColor.NETHER).requiresCorrectToolForDrops().lightLevel(s -> 3).strength(0.5f)));
	public static final Block CAMPFIRE = register("campfire", new CampfireBlock(true, 1, campfire(15)));
	public static final Block SOUL_CAMPFIRE = register("soul_campfire", new CampfireBlock(false, 2, campfire(10)));
	public static final Block ANVIL = register("anvil", anvil()), CHIPPED_ANVIL = register("chipped_anvil", anvil()), DAMAGED_ANVIL = register("damaged_anvil", anvil());
	public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak().sound(SoundType.CROP)));
	public static final Block TNT = register("tnt", new Block(Properties.of().mapColor(MapColor.FIRE).instabreak().sound(SoundType.GRASS)));

	private static Block shaped(Properties p, VoxelShape shape) {
		return new Block(p) {
			@Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos pos, CollisionContext c) { return shape; }
		};
	}

	private static Properties campfire(int light) {
		return Properties.of().mapColor(MapColor.PODZOL).strength(2).sound(SoundType.WOOD).noOcclusion().lightLevel(s -> light);
	}

	private static Block anvil() {
		return new AnvilBlock(Properties.of().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(5, 1200).sound(SoundType.ANVIL));
	}

	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
	}
}
