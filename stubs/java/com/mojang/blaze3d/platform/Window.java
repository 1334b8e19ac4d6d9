// Stand-in for Minecraft 1.21.1: the game window (fixed size, settable GUI scale).
package com.mojang.blaze3d.platform;

public class Window {
	private final int width, height;
	private double guiScale;

	public Window(int width, int height, double guiScale) { this.width = width; this.height = height; this.guiScale = guiScale; }

	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public double getGuiScale() { return guiScale; }
	public void setGuiScale(double scale) { guiScale = scale; }
	public int getGuiScaledWidth() { return (int) Math.ceil(width / guiScale); }
	public int getGuiScaledHeight() { return (int) Math.ceil(height / guiScale); }
}
