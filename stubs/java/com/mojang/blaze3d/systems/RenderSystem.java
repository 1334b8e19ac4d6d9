// Stand-in for Minecraft 1.21.1: render state calls (no renderer; the shader colour is kept).
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public static final float[] shaderColor = {1, 1, 1, 1};

	public static void enableBlend() {}
	public static void disableBlend() {}
	public static void setShaderColor(float r, float g, float b, float a) {
		shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
	}
}
