// Stand-in for Minecraft 1.21.1: Stats, the statistic types.
package net.minecraft.stats;

import net.minecraft.world.item.*;

public class Stats {
	public static final StatType<Item> ITEM_USED = new StatType<>();
}
