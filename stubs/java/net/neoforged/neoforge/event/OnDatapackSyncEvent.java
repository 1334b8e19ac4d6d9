// Stand-in for NeoForge 21.1: data is synced to a joining player (the only sync here).
package net.neoforged.neoforge.event;

import java.util.stream.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.neoforged.bus.api.*;

public class OnDatapackSyncEvent extends Event {
	private final ServerPlayer player;

	public OnDatapackSyncEvent(PlayerList playerList, ServerPlayer player) { this.player = player; }

	/**
	 * A null player gives a one-element stream holding null here; NeoForge streams every player on
	 * the list.
	 */
	public Stream<ServerPlayer> getRelevantPlayers() { return Stream.of(player); }
}
