// Stand-in for Minecraft 1.21.1: the integrated server with one level.
package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.tick.*;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(this);
	private final PlayerList playerList = new PlayerList();

	public ServerLevel overworld() { return overworld; }
	public PlayerList getPlayerList() { return playerList; }

	/**
	 * Ticking here just pulls queued packets and runs the one level between the tick events.
	 */
	public void tickServer() {
		net.neoforged.neoforge.network.PacketDistributor.receive(true);
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
		overworld.tick(() -> true);
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}

	public ServerPlayer addPlayer(UUID id, String name) {
		ServerPlayer p = new ServerPlayer(overworld, id, name);
		playerList.getPlayers().add(p);
		overworld.addFreshEntity(p);
		NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, p));
		return p;
	}
}
