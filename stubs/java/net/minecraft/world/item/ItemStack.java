// Stand-in for Minecraft 1.21.1 / NeoForge 21.1: an item, a count and its components (NBT and network codecs).
package net.minecraft.world.item;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0, Map.of());
	// Stand-in: sent as its NBT form.
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
			(buf, s) -> FriendlyByteBuf.writeAnyTag(buf, s.save(null)), buf -> parse(null, FriendlyByteBuf.readAnyTag(buf)).orElse(EMPTY));
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = OPTIONAL_STREAM_CODEC;

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) { this(item.asItem(), count, item.asItem().components()); }

	private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = new LinkedHashMap<>(components);
	}

	public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { if (this != EMPTY) this.count = count; }
	public void grow(int n) { setCount(getCount() + n); }
	public void shrink(int n) { grow(-n); }

	public void consume(int amount, LivingEntity entity) {
		if (!(entity instanceof Player p && p.getAbilities().instabuild)) shrink(amount);
	}

	public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, components); }

	public ItemStack copyWithCount(int count) {
		ItemStack out = copy();
		out.setCount(count);
		return out;
	}

	public boolean is(Item other) { return getItem() == other; }
	public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(tag); }
	public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
	public <T> T getOrDefault(DataComponentType<? extends T> type, T def) { T v = get(type); return v != null ? v : def; }

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value) {
		if (this == EMPTY) return null;
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	public boolean isDamaged() { return getDamageValue() > 0; }
	private int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
	public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getOrDefault(DataComponents.MAX_DAMAGE, 0)))); }

	// Stand-in: creative players wear items too.
	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		// Unlike vanilla, this stub checks neither the Unbreakable component nor the Unbreaking
		// enchantment, so any stack with a maximum damage wears by the full amount.
		if (entity.level().isClientSide || !components.containsKey(DataComponents.MAX_DAMAGE)) return;
		setDamageValue(getDamageValue() + amount);
		if (getDamageValue() >= get(DataComponents.MAX_DAMAGE)) shrink(1);
	}

	public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
	public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }
	public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }
	public void onUseTick(Level level, LivingEntity entity, int remaining) { getItem().onUseTick(level, entity, this, remaining); }
	public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
	public ItemStack getCraftingRemainingItem() { return getItem().getCraftingRemainingItem(this); }
	public Component getHoverName() { return getItem().getName(this); }

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.is(b.getItem()) && (a.isEmpty() || a.components.equals(b.components));
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	@SuppressWarnings("unchecked")
	public Tag save(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag(), comps = new CompoundTag();
		// Vanilla throws when saving an empty stack and writes only the components that differ
		// from the item's defaults; this stub saves empty stacks and writes every component.
		tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
		tag.putInt("count", getCount());
		components.forEach((t, v) -> comps.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(t).toString(), ((Codec<Object>) t.codec()).encodeTag(v)));
		tag.put("components", comps);
		return tag;
	}

	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
		// A tag that is not a compound throws here, where vanilla's parse logs the error and
		// returns an empty result; the registries argument is unused.
		CompoundTag c = (CompoundTag) tag, comps = c.getCompound("components");
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(c.getString("id"))), c.getInt("count"));
		for (String key : comps.getAllKeys()) {
			DataComponentType<?> t = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(key));
			stack.components.put(t, t.codec().decodeTag(comps.get(key)));
		}
		return stack.isEmpty() ? Optional.empty() : Optional.of(stack);
	}
}
