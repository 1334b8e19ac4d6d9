// Stand-in for NeoForge 21.1: the local player's movement input, after the keys were read.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.Input;
import net.minecraft.world.entity.player.Player;

public class MovementInputUpdateEvent extends net.neoforged.bus.api.Event {
	private final Player player;
	private final Input input;

	public MovementInputUpdateEvent(Player player, Input input) { this.player = player; this.input = input; }

	public Player getEntity() { return player; }
	public Input getInput() { return input; }
}
