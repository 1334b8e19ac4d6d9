// Stand-in for Minecraft 1.21.1: makes a block entity renderer from the render context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
	BlockEntityRenderer<T> create(Context context);

	class Context {
		private final BlockRenderDispatcher blockRenderDispatcher;
		private final ItemRenderer itemRenderer;

		public Context(BlockRenderDispatcher blocks, ItemRenderer items) { blockRenderDispatcher = blocks; itemRenderer = items; }

		public BlockRenderDispatcher getBlockRenderDispatcher() { return blockRenderDispatcher; }
		public ItemRenderer getItemRenderer() { return itemRenderer; }
	}
}
