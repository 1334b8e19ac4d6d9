// Stand-in for NeoForge 21.1: posted before drawing a player; cancelling Pre hides it.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.*;

public abstract class RenderPlayerEvent extends net.neoforged.bus.api.Event {
	private final Player player;

	protected RenderPlayerEvent(Player player) { this.player = player; }

	public Player getEntity() { return player; }

	public static class Pre extends RenderPlayerEvent implements net.neoforged.bus.api.ICancellableEvent {
		public Pre(Player player) { super(player); }
	}
}
