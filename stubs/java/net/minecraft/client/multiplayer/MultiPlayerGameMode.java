// Stand-in for Minecraft 1.21.1: player actions, client side first, then the server side.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

	public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
		InteractionResult r = ServerPlayerGameMode.routeUseItemOn(player, minecraft.level, player.getItemInHand(hand), hand, hit);
		ServerPlayer sp = minecraft.sendPosition();
		// The server side runs at once, inside this call, unlike Minecraft, which sends a packet
		// that the server handles on a later tick.
		ServerPlayerGameMode.routeUseItemOn(sp, sp.serverLevel(), sp.getItemInHand(hand), hand, hit);
		syncFromServer(player);
		return r;
	}

	public InteractionResult useItem(Player player, InteractionHand hand) {
		InteractionResult r = ServerPlayerGameMode.routeUseItem(player, minecraft.level, player.getItemInHand(hand), hand);
		ServerPlayer sp = minecraft.sendPosition();
		ServerPlayerGameMode.routeUseItem(sp, sp.serverLevel(), sp.getItemInHand(hand), hand);
		syncFromServer(player);
		return r;
	}

	public void releaseUsingItem(Player player) {
		player.releaseUsingItem();
		minecraft.sendPosition().releaseUsingItem();
		syncFromServer(player);
	}

	// Stand-in: what the server sends back.
	public void syncFromServer(Player player) {
		ServerPlayer sp = minecraft.serverPlayer();
		Inventory from = sp.getInventory(), to = player.getInventory();
		copy(from.items, to.items);
		copy(from.offhand, to.offhand);
		to.selected = from.selected;
		if (!sp.isUsingItem() && player.isUsingItem()) player.stopUsingItem();
		else if (sp.isUsingItem() && !player.isUsingItem()) player.startUsingItem(sp.getUsedItemHand());
		for (MobEffectInstance e : List.copyOf(player.getActiveEffects())) if (!e.equals(sp.getEffect(e.getEffect()))) player.removeEffect(e.getEffect());
		for (MobEffectInstance e : sp.getActiveEffects()) if (!player.hasEffect(e.getEffect())) player.addEffect(new MobEffectInstance(e));
	}

	private static void copy(List<ItemStack> from, List<ItemStack> to) {
		for (int i = 0; i < from.size(); i++) if (!ItemStack.matches(from.get(i), to.get(i))) to.set(i, from.get(i).copy());
	}
}
