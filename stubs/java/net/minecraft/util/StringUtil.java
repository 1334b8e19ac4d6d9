// Stand-in for Minecraft 1.21.1: StringUtil.
package net.minecraft.util;

import java.util.*;

public class StringUtil {
	public static String formatTickDuration(int ticks, float tickRate) {
		int s = Mth.floor(ticks / tickRate), m = s / 60, h = m / 60;
		return h > 0 ? String.format(Locale.ROOT, "%02d:%02d:%02d", h, m % 60, s % 60) : String.format(Locale.ROOT, "%02d:%02d", m % 60, s % 60);
	}
}
