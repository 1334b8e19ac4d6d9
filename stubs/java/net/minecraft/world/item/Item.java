// Stand-in for Minecraft 1.21.1 / NeoForge 21.1: an item type with default components and use hooks.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
	private final Item craftingRemainingItem;

	public Item(Properties properties) {
		// Max stack size is the only default component here; vanilla items also start with rarity,
		// lore, enchantments, repair cost and attribute modifiers.
		components.put(DataComponents.MAX_STACK_SIZE, 64);
		components.putAll(properties.components);
		craftingRemainingItem = properties.craftingRemainingItem;
	}

	public Map<DataComponentType<?>, Object> components() { return components; }
	@Override public Item asItem() { return this; }


	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {}
	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {}
	public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
	public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) { return false; }

	public String getDescriptionId() {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
		return "item." + id.getNamespace() + "." + id.getPath();
	}

	public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
	public ItemStack getDefaultInstance() { return new ItemStack(this); }
	public ItemStack getCraftingRemainingItem(ItemStack stack) { return craftingRemainingItem == null ? ItemStack.EMPTY : new ItemStack(craftingRemainingItem); }

	public static class Properties {
		final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		Item craftingRemainingItem;

		public Properties stacksTo(int max) { return component(DataComponents.MAX_STACK_SIZE, max); }
		public Properties durability(int max) { return component(DataComponents.MAX_DAMAGE, max).component(DataComponents.MAX_STACK_SIZE, 1).component(DataComponents.DAMAGE, 0); }
		public Properties craftRemainder(Item item) { craftingRemainingItem = item; return this; }
		public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
	}

	public interface TooltipContext {
		float tickRate();
	}
}
