// Stand-in for Minecraft 1.21.1: the server side of a player.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, UUID id, String name) { super(level, id, name); }

	public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
