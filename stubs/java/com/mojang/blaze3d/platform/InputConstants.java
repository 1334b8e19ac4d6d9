// Stand-in for Minecraft 1.21.1: GLFW key codes and input keys.
package com.mojang.blaze3d.platform;

/**
 * Fresh key per call; Minecraft reuses cached keys.
 */
public class InputConstants {
	public static final int KEY_A = 65, KEY_D = 68, KEY_E = 69, KEY_Q = 81, KEY_S = 83, KEY_T = 84, KEY_W = 87, KEY_Z = 90,
			KEY_SPACE = 32, KEY_RIGHT = 262, KEY_LSHIFT = 340, KEY_LCONTROL = 341, MOUSE_BUTTON_RIGHT = 1, RELEASE = 0, PRESS = 1;

	public enum Type {
		KEYSYM, MOUSE;

		public Key getOrCreate(int value) { return new Key(this, value); }
	}

	public record Key(Type getType, int getValue) {}
}
