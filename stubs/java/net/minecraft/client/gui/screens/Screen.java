// Stand-in for Minecraft 1.21.1: a screen (title, size, input, background).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	public int width, height;
	protected Minecraft minecraft;
	protected Font font;

	protected Screen(Component title) { this.title = title; }

	public Component getTitle() { return title; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {}

	public void tick() {}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBackground(graphics, mouseX, mouseY, partialTick);
	}

	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderTransparentBackground(graphics);
	}

	public void renderTransparentBackground(GuiGraphics graphics) { graphics.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010); }

	public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode != 256 || !shouldCloseOnEsc()) return false;
		onClose();
		return true;
	}

	public boolean shouldCloseOnEsc() { return true; }
	public boolean isPauseScreen() { return true; }
	public void onClose() { minecraft.setScreen(null); }
	public void removed() {}
}
