// Stand-in for NeoForge 21.1: the local player's movement input, after the keys were read.
package net.neoforged.neoforge.client.event;

public class MovementInputUpdateEvent extends net.neoforged.bus.api.Event {
	private final net.minecraft.client.player.Input input;

	public MovementInputUpdateEvent(net.minecraft.client.player.Input input) { this.input = input; }

	public net.minecraft.client.player.Input getInput() { return input; }
}
