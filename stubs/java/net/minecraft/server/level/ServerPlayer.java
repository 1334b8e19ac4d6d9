// Stand-in for Minecraft 1.21.1: the server side of a player.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

	/** Stand-in constructor (vanilla takes a GameProfile and client information). */
	public ServerPlayer(MinecraftServer server, ServerLevel level, UUID id, String name) {
		super(level, id, name);
		this.server = server;
	}

	public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
