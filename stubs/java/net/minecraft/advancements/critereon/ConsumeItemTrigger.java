// Stand-in for Minecraft 1.21.1: the consume-item advancement trigger (no advancements here).
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.*;
import net.minecraft.world.item.*;

public class ConsumeItemTrigger {
	public void trigger(ServerPlayer player, ItemStack stack) {}
}
