// Stand-in for Minecraft 1.21.1: the death screen (not opened here).
package net.minecraft.client.gui.screens;

public class DeathScreen extends Screen {
	DeathScreen() { super(null); }
}
