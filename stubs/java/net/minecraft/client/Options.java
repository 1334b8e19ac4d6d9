// Stand-in for Minecraft 1.21.1: client options (movement, use and the letter-bound key mappings).
package net.minecraft.client;

import static com.mojang.blaze3d.platform.InputConstants.*;

public class Options {
	public final KeyMapping keyUp = key("forward", KEY_W), keyLeft = key("left", KEY_A), keyDown = key("back", KEY_S),
			keyRight = key("right", KEY_D), keyJump = key("jump", KEY_SPACE), keyShift = key("sneak", KEY_LSHIFT),
			keySprint = key("sprint", KEY_LCONTROL);
	public final KeyMapping keyUse = new KeyMapping("key.use", Type.MOUSE, MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
	public final KeyMapping keyInventory = new KeyMapping("key.inventory", Type.KEYSYM, KEY_E, "key.categories.inventory"),
			keyDrop = new KeyMapping("key.drop", Type.KEYSYM, KEY_Q, "key.categories.inventory"),
			keyChat = new KeyMapping("key.chat", Type.KEYSYM, KEY_T, "key.categories.multiplayer");
	/**
	 * Lists only these eleven mappings; Minecraft's array holds every key binding, attack and
	 * hotbar keys included.
	 */
	public final KeyMapping[] keyMappings = {keyUse, keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift, keySprint, keyInventory, keyDrop, keyChat};
	public boolean hideGui;

	private static KeyMapping key(String name, int code) { return new KeyMapping("key." + name, Type.KEYSYM, code, "key.categories.movement"); }
}
