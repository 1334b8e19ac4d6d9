// Stand-in for Minecraft 1.21.1: Mth, math helpers (table sine as in the game).
package net.minecraft.util;

public class Mth {
	public static final float PI = (float) Math.PI, DEG_TO_RAD = PI / 180, RAD_TO_DEG = 180 / PI;
	private static final float[] SIN = new float[65536];

	static {
		for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
	}

	public static float sin(float v) { return SIN[(int) (v * 10430.378F) & 65535]; }
	public static float cos(float v) { return SIN[(int) (v * 10430.378F + 16384.0F) & 65535]; }
	public static float sqrt(float v) { return (float) Math.sqrt(v); }
	public static double atan2(double y, double x) { return Math.atan2(y, x); }
	public static int floor(double v) { return (int) Math.floor(v); }
	public static int clamp(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
	public static float clamp(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
	public static float lerp(float d, float a, float b) { return a + d * (b - a); }
	public static double lerp(double d, double a, double b) { return a + d * (b - a); }
	public static float wrapDegrees(float v) { float r = v % 360; return r >= 180 ? r - 360 : r < -180 ? r + 360 : r; }
}
