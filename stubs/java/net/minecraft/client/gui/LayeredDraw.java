// Stand-in for Minecraft 1.21.1: HUD layers.
package net.minecraft.client.gui;

public class LayeredDraw {
	public interface Layer {
		void render(GuiGraphics graphics, net.minecraft.client.DeltaTracker delta);
	}
}
