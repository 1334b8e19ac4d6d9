// Stand-in for NeoForge 21.1: posted before drawing a player; cancelling Pre hides it.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;

public abstract class RenderPlayerEvent extends Event {
	private final Player player;

	protected RenderPlayerEvent(Player player) { this.player = player; }

	public Player getEntity() { return player; }

	public static class Pre extends RenderPlayerEvent implements ICancellableEvent {
		public Pre(Player player) { super(player); }
	}
}
