// Stand-in for NeoForge 21.1: screen events.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;

public abstract class ScreenEvent extends net.neoforged.bus.api.Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) { this.screen = screen; }

	public Screen getScreen() { return screen; }

	/** Posted before a screen opens; cancelling keeps the current one, setNewScreen replaces the new one. */
	public static class Opening extends ScreenEvent implements net.neoforged.bus.api.ICancellableEvent {
		private final Screen currentScreen;
		private Screen newScreen;

		public Opening(Screen currentScreen, Screen screen) { super(screen); this.currentScreen = currentScreen; newScreen = screen; }

		public Screen getCurrentScreen() { return currentScreen; }
		public Screen getNewScreen() { return newScreen; }
		public void setNewScreen(Screen screen) { newScreen = screen; }
	}
}
