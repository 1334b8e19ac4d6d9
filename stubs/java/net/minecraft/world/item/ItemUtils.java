// Stand-in for Minecraft 1.21.1: helpers for using and filling items.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemUtils {
	public static InteractionResultHolder<ItemStack> startUsingInstantly(Level level, Player player, InteractionHand hand) {
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}

	/** Creative (with preventDuplicates): the filled stack is added once and the empty one kept. */
	public static ItemStack createFilledResult(ItemStack emptyStack, Player player, ItemStack filledStack, boolean preventDuplicates) {
		if (preventDuplicates && player.getAbilities().instabuild) {
			if (player.getInventory().items.stream().noneMatch(s -> ItemStack.isSameItemSameComponents(s, filledStack)))
				player.getInventory().add(filledStack);
			return emptyStack;
		}
		emptyStack.consume(1, player);
		if (emptyStack.isEmpty()) return filledStack;
		if (!player.getInventory().add(filledStack)) player.drop(filledStack, false);
		return emptyStack;
	}

	public static ItemStack createFilledResult(ItemStack emptyStack, Player player, ItemStack filledStack) {
		return createFilledResult(emptyStack, player, filledStack, true);
	}
}
