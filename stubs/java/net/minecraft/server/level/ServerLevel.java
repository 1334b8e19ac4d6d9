// Stand-in for Minecraft 1.21.1: the server level; block changes, block entity updates and block events reach clientMirror.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class ServerLevel extends Level {
	// Stand-in: set by the client on join.
	public Level clientMirror;
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override public List<ServerPlayer> players() { return server.getPlayerList().getPlayers(); }

	@Override public void onBlockStateChange(BlockPos pos, BlockState old, BlockState now) {
		if (clientMirror != null) clientMirror.setBlock(pos, now, Block.UPDATE_ALL);
	}

	@Override public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {
		BlockEntity be = getBlockEntity(pos), mirror = clientMirror == null ? null : clientMirror.getBlockEntity(pos);
		if (be != null && mirror != null && be.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket pkt)
			mirror.onDataPacket(pkt, clientMirror.registryAccess());
	}

	@Override public void blockEvent(BlockPos pos, Block block, int id, int param) {
		BlockState s = getBlockState(pos);
		if (s.is(block) && s.triggerEvent(this, pos, id, param) && clientMirror != null && clientMirror.getBlockState(pos).is(block))
			clientMirror.getBlockState(pos).triggerEvent(clientMirror, pos, id, param);
	}

	public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T type, boolean longDistance, double x, double y, double z,
			int count, double dx, double dy, double dz, double speed) {
		// Nothing is sent and true is always returned here; the real method answers false when the
		// player is out of range.
		return true;
	}
}
