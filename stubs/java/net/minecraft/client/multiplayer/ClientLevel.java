// Stand-in for Minecraft 1.21.1: the client's copy of the level (mirrors the server's blocks).
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
	public ClientLevel() { super(true); }

	@Override public RecipeManager getRecipeManager() { return host.ModLoader.recipes(); }

	/** Stand-in: the block entities present (a copy). */
	public List<BlockEntity> getBlockEntities() { return new ArrayList<>(blockEntities.values()); }

	/** Stand-in: joins a server level — takes its blocks and block entity data, then follows it. */
	public void mirror(ServerLevel server) {
		server.clientMirror = this;
		gameTime = server.getGameTime();
		for (Map.Entry<BlockPos, BlockState> e : server.blockStates().entrySet()) {
			setBlock(e.getKey(), e.getValue(), 3);
			BlockEntity from = server.getBlockEntity(e.getKey()), to = getBlockEntity(e.getKey());
			if (from != null && to != null) to.handleUpdateTag(from.getUpdateTag(registryAccess()), registryAccess());
		}
	}
}
