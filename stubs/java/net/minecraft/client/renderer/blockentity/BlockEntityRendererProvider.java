// Stand-in for Minecraft 1.21.1: makes a block entity renderer from the render context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.level.block.entity.*;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
	BlockEntityRenderer<T> create(Context context);

	record Context(BlockRenderDispatcher getBlockRenderDispatcher, ItemRenderer getItemRenderer) {}
}
