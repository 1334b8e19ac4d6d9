// Stand-in for Minecraft 1.21.1: a player's inventory (36 slots, armor, offhand).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class Inventory {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	public int selected;
	public final Player player;

	public Inventory(Player player) { this.player = player; }

	public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }
	public boolean add(ItemStack stack) {
		if (stack.isEmpty()) return false;
		for (int i = -2; i < items.size() && !stack.isEmpty(); i++) {
			ItemStack s = i == -2 ? getSelected() : i == -1 ? offhand.get(0) : items.get(i);
			if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack) && s.getCount() < s.getMaxStackSize()) {
				int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
				s.grow(n);
				stack.shrink(n);
			}
		}
		for (int i = 0; i < items.size() && !stack.isEmpty(); i++) if (items.get(i).isEmpty()) {
			int n = Math.min(stack.getCount(), stack.getMaxStackSize());
			items.set(i, stack.copyWithCount(n));
			stack.shrink(n);
		}
		if (player.getAbilities().instabuild) stack.setCount(0);
		return stack.isEmpty();
	}
}
