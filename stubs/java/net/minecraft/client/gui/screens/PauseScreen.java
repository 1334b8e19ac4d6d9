// Stand-in for Minecraft 1.21.1: the game menu.
package net.minecraft.client.gui.screens;

public class PauseScreen extends Screen {
	public PauseScreen(boolean showPauseMenu) {
		super(net.minecraft.network.chat.Component.translatable(showPauseMenu ? "menu.game" : "menu.paused"));
	}
}
