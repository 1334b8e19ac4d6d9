// Stand-in for Minecraft 1.21.1: a key binding with click count and held state.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.platform.*;

public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();
	private final InputConstants.Key key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		key = type.getOrCreate(keyCode);
		ALL.add(this);
	}

	/**
	 * Also marks the key held, unlike Minecraft, where click only adds to the count.
	 */
	public static void click(InputConstants.Key key) { for (KeyMapping m : ALL) if (m.key.equals(key)) { m.isDown = true; m.clickCount++; } }

	public static void set(InputConstants.Key key, boolean down) { for (KeyMapping m : ALL) if (m.key.equals(key)) m.isDown = down; }

	public boolean consumeClick() { return clickCount > 0 && clickCount-- > 0; }

	public boolean isDown() { return isDown; }
	public void setDown(boolean down) { isDown = down; }
	public InputConstants.Key getKey() { return key; }
}
