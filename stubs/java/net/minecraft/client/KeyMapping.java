// Stand-in for Minecraft 1.21.1: a named key binding with click count and held state.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	private static final List<KeyMapping> ALL = Collections.synchronizedList(new ArrayList<>());
	private final String name;
	private final InputConstants.Key key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) { this(name, InputConstants.Type.KEYSYM, keyCode, category); }

	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.key = type.getOrCreate(keyCode);
		ALL.add(this);
	}

	/** A press: one click on every mapping bound to the key. */
	public static void click(InputConstants.Key key) { for (KeyMapping m : List.copyOf(ALL)) if (m.key == key) m.clickCount++; }

	public static void set(InputConstants.Key key, boolean down) { for (KeyMapping m : List.copyOf(ALL)) if (m.key == key) m.setDown(down); }

	public static void releaseAll() { for (KeyMapping m : List.copyOf(ALL)) { m.clickCount = 0; m.setDown(false); } }

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	public boolean isDown() { return isDown; }
	public void setDown(boolean down) { isDown = down; }
	public String getName() { return name; }
	public InputConstants.Key getKey() { return key; }
}
