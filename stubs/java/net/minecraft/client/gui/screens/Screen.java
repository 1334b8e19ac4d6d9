// Stand-in for Minecraft 1.21.1: a screen (size, input, background).
package net.minecraft.client.gui.screens;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
	public int width, height;
	protected Minecraft minecraft;
	protected Font font;

	protected Screen(Component title) {}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBackground(graphics, mouseX, mouseY, partialTick);
	}

	/**
	 * Draws nothing, unlike Minecraft's blurred or panorama background.
	 */
	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
	public void renderTransparentBackground(GuiGraphics graphics) {}
	public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
	/**
	 * Always false, unlike Minecraft, where Escape closes the screen.
	 */
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }
	public boolean isPauseScreen() { return true; }
}
