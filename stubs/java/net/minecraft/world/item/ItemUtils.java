// Stand-in for Minecraft 1.21.1: helpers for using and filling items.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class ItemUtils {
	public static InteractionResultHolder<ItemStack> startUsingInstantly(Level level, Player player, InteractionHand hand) {
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}

	/** Creative players keep the empty and get the filled one once. */
	public static ItemStack createFilledResult(ItemStack emptyStack, Player player, ItemStack filledStack) {
		if (player.getAbilities().instabuild) {
			// Searches main slots only; vanilla also checks armour and offhand.
			if (player.getInventory().items.stream().noneMatch(s -> ItemStack.isSameItemSameComponents(s, filledStack)))
				player.getInventory().add(filledStack);
			return emptyStack;
		}
		emptyStack.shrink(1);
		if (emptyStack.isEmpty()) return filledStack;
		if (!player.getInventory().add(filledStack)) player.drop(filledStack, false);
		return emptyStack;
	}
}
