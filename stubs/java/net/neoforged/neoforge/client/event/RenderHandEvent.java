// Stand-in for NeoForge 21.1: posted before a first-person hand is drawn; cancelling hides it.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.item.*;

public class RenderHandEvent extends net.neoforged.bus.api.Event implements net.neoforged.bus.api.ICancellableEvent {
	private final ItemStack stack;

	public RenderHandEvent(ItemStack stack) { this.stack = stack; }

	public ItemStack getItemStack() { return stack; }
}
