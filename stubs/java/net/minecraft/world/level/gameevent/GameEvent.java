// Stand-in for Minecraft 1.21.1: GameEvent (vibrations; not registered, nothing listens here).
package net.minecraft.world.level.gameevent;

import net.minecraft.core.*;

public class GameEvent {
	public static final Holder<GameEvent> DRINK = Holder.direct(new GameEvent());
}
