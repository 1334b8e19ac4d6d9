// Stand-in for Minecraft 1.21.1: a player's inventory (36 slots, offhand).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class Inventory {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	public int selected;
	public final Player player;

	public Inventory(Player player) { this.player = player; }

	public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }
	public boolean add(ItemStack stack) {
		if (stack.isEmpty()) return false;
		List<ItemStack> order = new ArrayList<>(List.of(getSelected(), offhand.get(0)));
		order.addAll(items);
		for (ItemStack s : order) if (ItemStack.isSameItemSameComponents(s, stack)) {
			int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
			s.grow(n);
			stack.shrink(n);
		}
		for (int i = 0; i < items.size() && !stack.isEmpty(); i++) if (items.get(i).isEmpty()) {
			items.set(i, stack.copyWithCount(Math.min(stack.getCount(), stack.getMaxStackSize())));
			stack.shrink(items.get(i).getCount());
		}
		if (player.getAbilities().instabuild) stack.setCount(0);
		return stack.isEmpty();
	}
}
