// Stand-in for NeoForge 21.1: screen events.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.*;

public abstract class ScreenEvent extends net.neoforged.bus.api.Event {
	public static class Opening extends ScreenEvent implements net.neoforged.bus.api.ICancellableEvent {
		private final Screen newScreen;

		public Opening(Screen newScreen) { this.newScreen = newScreen; }

		public Screen getNewScreen() { return newScreen; }
	}
}
