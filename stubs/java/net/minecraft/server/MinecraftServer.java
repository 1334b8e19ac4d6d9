// Stand-in for Minecraft 1.21.1: the integrated server with one level.
package net.minecraft.server;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.tick.*;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(this);
	private final PlayerList playerList = new PlayerList(this);

	public ServerLevel overworld() { return overworld; }
	public PlayerList getPlayerList() { return playerList; }

	public void tickServer() {
		BooleanSupplier hasTime = () -> true;
		net.neoforged.neoforge.network.PacketDistributor.receive(true);
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(hasTime, this));
		overworld.tick(hasTime);
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTime, this));
	}

	/** Stand-in: a player joins the overworld (at the origin); OnDatapackSyncEvent is posted for them. */
	public ServerPlayer addPlayer(UUID id, String name) {
		ServerPlayer p = new ServerPlayer(this, overworld, id, name);
		playerList.placeNewPlayer(p);
		NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, p));
		return p;
	}
}
