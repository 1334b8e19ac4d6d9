// Stand-in for NeoForge 21.1: posted before drawing a player; cancelling Pre hides it.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.Player;

public abstract class RenderPlayerEvent extends net.neoforged.bus.api.Event {
	private final Player player;
	private final float partialTick;

	protected RenderPlayerEvent(Player player, float partialTick) { this.player = player; this.partialTick = partialTick; }

	public Player getEntity() { return player; }
	public float getPartialTick() { return partialTick; }

	public static class Pre extends RenderPlayerEvent implements net.neoforged.bus.api.ICancellableEvent {
		public Pre(Player player, float partialTick) { super(player, partialTick); }
	}
}
