// Stand-in for Minecraft 1.21.1: the game window (fixed size and GUI scale).
package com.mojang.blaze3d.platform;

public record Window(int width, int height, double getGuiScale) {
	public int getGuiScaledWidth() { return (int) Math.ceil(width / getGuiScale); }
	public int getGuiScaledHeight() { return (int) Math.ceil(height / getGuiScale); }
}
