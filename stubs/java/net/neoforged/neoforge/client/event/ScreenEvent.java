// Stand-in for NeoForge 21.1: screen events.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.*;
import net.neoforged.bus.api.*;

public abstract class ScreenEvent extends Event {
	public static class Opening extends ScreenEvent implements ICancellableEvent {
		private final Screen newScreen;

		public Opening(Screen newScreen) { this.newScreen = newScreen; }

		public Screen getNewScreen() { return newScreen; }
	}
}
