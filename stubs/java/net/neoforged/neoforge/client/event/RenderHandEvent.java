// Stand-in for NeoForge 21.1: posted before a first-person hand is drawn; cancelling hides it.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class RenderHandEvent extends net.neoforged.bus.api.Event implements net.neoforged.bus.api.ICancellableEvent {
	private final InteractionHand hand;
	private final ItemStack stack;
	private final float partialTick;

	public RenderHandEvent(InteractionHand hand, ItemStack stack, float partialTick) {
		this.hand = hand; this.stack = stack; this.partialTick = partialTick;
	}

	public InteractionHand getHand() { return hand; }
	public ItemStack getItemStack() { return stack; }
	public float getPartialTick() { return partialTick; }
}
