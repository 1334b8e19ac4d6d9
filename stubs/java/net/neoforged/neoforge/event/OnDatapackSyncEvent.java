// Stand-in for NeoForge 21.1: data is synced to a joining player (or to all players after a reload).
package net.neoforged.neoforge.event;

import java.util.stream.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.neoforged.bus.api.*;

public class OnDatapackSyncEvent extends Event {
	private final PlayerList playerList;
	private final ServerPlayer player;

	public OnDatapackSyncEvent(PlayerList playerList, ServerPlayer player) {
		this.playerList = playerList;
		this.player = player;
	}

	public PlayerList getPlayerList() { return playerList; }
	public ServerPlayer getPlayer() { return player; }

	public Stream<ServerPlayer> getRelevantPlayers() {
		return player == null ? playerList.getPlayers().stream() : Stream.of(player);
	}
}
