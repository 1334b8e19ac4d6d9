// Stand-in for Minecraft 1.21.1: a dropped item stack (plain entity; drifts with its motion).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
	private ItemStack item;

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		super(EntityType.ITEM, level);
		setPos(x, y, z);
		item = stack;
	}

	public ItemStack getItem() { return item; }
	public void setItem(ItemStack stack) { item = stack; }

	@Override public void tick() {
		if (item.isEmpty()) discard();
		super.tick();
		moveByMotion(0.98);
	}
}
