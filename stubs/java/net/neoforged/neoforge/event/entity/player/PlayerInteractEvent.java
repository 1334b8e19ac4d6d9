// Stand-in for NeoForge 21.1: player interactions.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.util.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class PlayerInteractEvent extends LivingEvent {
	private final InteractionHand hand;
	private final BlockPos pos;
	private InteractionResult cancellationResult = InteractionResult.PASS;

	protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
		super(player);
		this.hand = hand;
		this.pos = pos;
	}

	@Override public Player getEntity() { return (Player) super.getEntity(); }
	public InteractionHand getHand() { return hand; }
	public ItemStack getItemStack() { return getEntity().getItemInHand(hand); }
	public BlockPos getPos() { return pos; }
	public Level getLevel() { return getEntity().level(); }
	public InteractionResult getCancellationResult() { return cancellationResult; }
	public void setCancellationResult(InteractionResult result) { cancellationResult = result; }

	public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
		private TriState useBlock = TriState.DEFAULT, useItem = TriState.DEFAULT;
		private final BlockHitResult hitVec;

		public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
			super(player, hand, pos);
			this.hitVec = hitVec;
		}

		public BlockHitResult getHitVec() { return hitVec; }
		public TriState getUseBlock() { return useBlock; }
		public TriState getUseItem() { return useItem; }
		public void setUseBlock(TriState t) { useBlock = t; }
		public void setUseItem(TriState t) { useItem = t; }

		@Override public void setCanceled(boolean canceled) {
			if (canceled) { useBlock = TriState.FALSE; useItem = TriState.FALSE; }
			ICancellableEvent.super.setCanceled(canceled);
		}
	}
}
