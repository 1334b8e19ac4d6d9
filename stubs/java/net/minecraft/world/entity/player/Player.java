// Stand-in for Minecraft 1.21.1: a player (inventory, abilities, cooldowns, messages, dropping).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.sounds.*;
import net.minecraft.stats.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	// Stand-in: the last message displayed.
	public Component lastMessage;

	protected Player(Level level, UUID id, String name) {
		super(EntityType.PLAYER, level);
		this.uuid = id;
	}

	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }
	public ItemCooldowns getCooldowns() { return cooldowns; }
	public boolean isCreative() { return abilities.instabuild; }
	public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
	public void displayClientMessage(Component message, boolean actionBar) { lastMessage = message; }
	/**
	 * Stats and sounds are ignored in this stub.
	 */
	public void awardStat(Stat<?> stat) {}
	public void playSound(SoundEvent sound, float volume, float pitch) {}

	@Override public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0); }

	@Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
		else inventory.offhand.set(0, stack);
	}

	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		if (stack.isEmpty()) return null;
		// Vanilla also gives the dropped item a pickup delay and a throw velocity; here it starts
		// with neither.
		ItemEntity e = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
		if (!level().isClientSide) level().addFreshEntity(e);
		return e;
	}

	@Override public void tick() {
		super.tick();
		cooldowns.tick();
	}
}
