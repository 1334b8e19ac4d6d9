// Stand-in for Minecraft 1.21.1: map colors (id and RGB as vanilla).
package net.minecraft.world.level.material;

public class MapColor {
	public static final MapColor NONE = new MapColor(0, 0), GRASS = new MapColor(1, 0x7FB238), FIRE = new MapColor(4, 0xFF0000),
			METAL = new MapColor(6, 0xA7A7A7), PLANT = new MapColor(7, 0x007C00), DIRT = new MapColor(10, 0x976D4D),
			STONE = new MapColor(11, 0x707070), WATER = new MapColor(12, 0x4040FF), WOOD = new MapColor(13, 0x8F7748),
			COLOR_ORANGE = new MapColor(15, 0xD87F33), COLOR_LIGHT_BLUE = new MapColor(17, 0x6699D8), COLOR_PURPLE = new MapColor(24, 0x7F3FB2),
			COLOR_BLACK = new MapColor(29, 0x191919), PODZOL = new MapColor(34, 0x815631), NETHER = new MapColor(35, 0x700200);
	public final int id, col;

	private MapColor(int id, int col) {
		this.id = id;
		this.col = col;
	}
}
