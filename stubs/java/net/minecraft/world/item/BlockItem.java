// Stand-in for Minecraft 1.21.1: an item standing for a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.*;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}

	public Block getBlock() { return block; }
	@Override public String getDescriptionId() { return block.getDescriptionId(); }
}
