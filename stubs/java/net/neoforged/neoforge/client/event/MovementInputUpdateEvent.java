// Stand-in for NeoForge 21.1: the local player's movement input, after the keys were read.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.*;

public class MovementInputUpdateEvent extends net.neoforged.bus.api.Event {
	private final Input input;

	public MovementInputUpdateEvent(Input input) { this.input = input; }

	public Input getInput() { return input; }
}
