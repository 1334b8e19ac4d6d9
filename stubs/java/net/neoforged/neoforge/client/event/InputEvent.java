// Stand-in for NeoForge 21.1: raw input events.
package net.neoforged.neoforge.client.event;

public abstract class InputEvent extends net.neoforged.bus.api.Event {
	public static class Key extends InputEvent {
		private final int key, action;

		public Key(int key, int action) { this.key = key; this.action = action; }

		public int getKey() { return key; }
		public int getAction() { return action; }
	}
}
