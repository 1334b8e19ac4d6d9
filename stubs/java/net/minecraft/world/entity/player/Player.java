// Stand-in for Minecraft 1.21.1: a player (inventory, abilities, cooldowns, messages, stats, dropping).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.sounds.*;
import net.minecraft.stats.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final String name;
	/** Stand-in: the last message displayed to this player. */
	public Component lastMessage;
	/** Stand-in: stats awarded so far. */
	public final Map<Stat<?>, Integer> stats = new HashMap<>();

	/** Stand-in constructor (vanilla takes a GameProfile). */
	protected Player(Level level, UUID id, String name) {
		super(EntityType.PLAYER, level);
		this.uuid = id;
		this.name = name;
	}

	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }
	public ItemCooldowns getCooldowns() { return cooldowns; }
	@Override public Component getName() { return Component.literal(name); }
	public boolean isCreative() { return abilities.instabuild; }
	public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
	public void displayClientMessage(Component message, boolean actionBar) { lastMessage = message; }
	public void awardStat(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
	public void playSound(SoundEvent sound, float volume, float pitch) { level().playSound(this, blockPosition(), sound, SoundSource.PLAYERS, volume, pitch); }
	@Override public boolean hurt(DamageSource source, float amount) { return !abilities.invulnerable && super.hurt(source, amount); }

	@Override public ItemStack getItemBySlot(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0) : super.getItemBySlot(slot);
	}

	@Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
		else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
		else super.setItemSlot(slot, stack);
	}

	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		if (stack.isEmpty()) return null;
		if (level().isClientSide) swing(InteractionHand.MAIN_HAND);
		ItemEntity e = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
		e.setPickUpDelay(40);
		if (!level().isClientSide) level().addFreshEntity(e);
		return e;
	}

	@Override public void tick() {
		super.tick();
		cooldowns.tick();
	}
}
