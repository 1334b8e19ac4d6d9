// Stand-in for Minecraft 1.21.1: the client's copy of the level (mirrors the server's blocks).
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;

public class ClientLevel extends Level {
	public ClientLevel() { super(true); }

	/**
	 * Copies the server's blocks straight across; Minecraft's client level receives them in
	 * packets.
	 */
	public void mirror(ServerLevel server) {
		server.clientMirror = this;
		gameTime = server.getGameTime();
		server.blockStates().forEach((pos, state) -> {
			setBlock(pos, state, 3);
			BlockEntity from = server.getBlockEntity(pos), to = getBlockEntity(pos);
			if (from != null && to != null) to.handleUpdateTag(from.getUpdateTag(registryAccess()), registryAccess());
		});
	}
}
