// Stand-in for Minecraft 1.21.1: GLFW key codes and input keys.
package com.mojang.blaze3d.platform;

import java.util.*;

public class InputConstants {
	public static final int KEY_A = 65, KEY_B = 66, KEY_C = 67, KEY_D = 68, KEY_E = 69, KEY_F = 70,
			KEY_G = 71, KEY_H = 72, KEY_I = 73, KEY_J = 74, KEY_K = 75, KEY_L = 76, KEY_M = 77,
			KEY_N = 78, KEY_O = 79, KEY_P = 80, KEY_Q = 81, KEY_R = 82, KEY_S = 83, KEY_T = 84,
			KEY_U = 85, KEY_V = 86, KEY_W = 87, KEY_X = 88, KEY_Y = 89, KEY_Z = 90;
	public static final int KEY_SPACE = 32, KEY_ESCAPE = 256, KEY_RIGHT = 262, KEY_LEFT = 263,
			KEY_LSHIFT = 340, KEY_LCONTROL = 341, MOUSE_BUTTON_LEFT = 0, MOUSE_BUTTON_RIGHT = 1;
	public static final int RELEASE = 0, PRESS = 1, REPEAT = 2;

	public static Key getKey(int keysym, int scancode) {
		return keysym == -1 ? Type.SCANCODE.getOrCreate(scancode) : Type.KEYSYM.getOrCreate(keysym);
	}

	public enum Type {
		KEYSYM, SCANCODE, MOUSE;

		private final Map<Integer, Key> map = new HashMap<>();

		public Key getOrCreate(int value) { return map.computeIfAbsent(value, v -> new Key(this, v)); }
	}

	public static final class Key {
		private final Type type;
		private final int value;

		private Key(Type type, int value) { this.type = type; this.value = value; }

		public Type getType() { return type; }
		public int getValue() { return value; }
		@Override public String toString() { return type + "." + value; }
	}
}
