// Stand-in for Minecraft 1.21.1: CriteriaTriggers.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.*;

public class CriteriaTriggers {
	/**
	 * Its trigger does nothing, unlike Minecraft's.
	 */
	public static final ConsumeItemTrigger CONSUME_ITEM = new ConsumeItemTrigger();
}
