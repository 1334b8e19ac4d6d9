// Stand-in for Minecraft 1.21.1: render state calls (no renderer).
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public static void enableBlend() {}
	public static void disableBlend() {}
}
