// Stand-in for Minecraft 1.21.1: registered item tints (-1 = none).
package net.minecraft.client.color.item;

import java.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemColors {
	private final Map<Item, ItemColor> itemColors = new HashMap<>();

	public void register(ItemColor color, ItemLike... items) { for (ItemLike item : items) itemColors.put(item.asItem(), color); }

	public int getColor(ItemStack stack, int tintIndex) { return itemColors.getOrDefault(stack.getItem(), (s, i) -> -1).getColor(stack, tintIndex); }
}
