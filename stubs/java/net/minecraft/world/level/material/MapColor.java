// Stand-in for Minecraft 1.21.1: map colors (the ones named; nothing draws maps here).
package net.minecraft.world.level.material;

public class MapColor {
	public static final MapColor METAL = new MapColor(), COLOR_ORANGE = new MapColor(), COLOR_PURPLE = new MapColor(), COLOR_BLACK = new MapColor();
}
