// Stand-in for Minecraft 1.21.1: block model access for renderers.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.*;
import net.minecraft.world.level.block.state.*;

public class BlockRenderDispatcher {
	private final BlockModelShaper blockModelShaper;
	private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

	/**
	 * Vanilla's constructor also takes block colors, which its model renderer is built with.
	 */
	public BlockRenderDispatcher(BlockModelShaper blockModelShaper) { this.blockModelShaper = blockModelShaper; }

	public ModelBlockRenderer getModelRenderer() { return modelRenderer; }
	public BakedModel getBlockModel(BlockState state) { return blockModelShaper.getBlockModel(state); }
}
