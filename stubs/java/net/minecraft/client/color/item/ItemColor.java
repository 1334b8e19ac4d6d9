// Stand-in for Minecraft 1.21.1: an item tint per layer.
package net.minecraft.client.color.item;

import net.minecraft.world.item.*;

public interface ItemColor {
	int getColor(ItemStack stack, int tintIndex);
}
