// Stand-in for NeoForge 21.1: posted before a first-person hand is drawn; cancelling hides it.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

public class RenderHandEvent extends Event implements ICancellableEvent {
	private final ItemStack stack;

	public RenderHandEvent(ItemStack stack) { this.stack = stack; }

	public ItemStack getItemStack() { return stack; }
}
