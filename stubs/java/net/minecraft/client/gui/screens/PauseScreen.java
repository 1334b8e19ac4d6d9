// Stand-in for Minecraft 1.21.1: the game menu (not opened here).
package net.minecraft.client.gui.screens;

public class PauseScreen extends Screen {
	PauseScreen() { super(null); }
}
