// Stand-in for Minecraft 1.21.1: the game window (fixed size and GUI scale).
package com.mojang.blaze3d.platform;

public record Window(int width, int height, double guiScale) {
	public double getGuiScale() { return guiScale; }
	public int getGuiScaledWidth() { return (int) Math.ceil(width / guiScale); }
	public int getGuiScaledHeight() { return (int) Math.ceil(height / guiScale); }
}
