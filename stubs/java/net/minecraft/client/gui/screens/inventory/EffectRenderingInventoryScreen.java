// Stand-in for Minecraft 1.21.1: an inventory screen with effects (not opened here).
package net.minecraft.client.gui.screens.inventory;

public abstract class EffectRenderingInventoryScreen<T> extends net.minecraft.client.gui.screens.Screen {
	EffectRenderingInventoryScreen() { super(null); }
}
