// Stand-in for Minecraft 1.21.1 / NeoForge 21.1: an item, a count and its components (NBT and network codecs).
package net.minecraft.world.item;

import java.util.*;
import com.mojang.serialization.Codec;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0, Map.of());
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(ItemStack::encode, ItemStack::decode);
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
			(buf, s) -> encode(buf, nonEmpty(s)), buf -> nonEmpty(decode(buf)));

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) { this(item.asItem(), count, item.asItem().components()); }
	public ItemStack(Holder<Item> item) { this(item.value(), 1); }
	public ItemStack(Holder<Item> item, int count) { this(item.value(), count); }

	private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = new LinkedHashMap<>(components);
	}

	private static ItemStack nonEmpty(ItemStack s) {
		if (s.isEmpty()) throw new IllegalArgumentException("Empty ItemStack not allowed");
		return s;
	}

	public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { if (this != EMPTY) this.count = count; }
	public void grow(int n) { setCount(getCount() + n); }
	public void shrink(int n) { grow(-n); }

	public void consume(int amount, LivingEntity entity) {
		if (!(entity instanceof Player p && p.getAbilities().instabuild)) shrink(amount);
	}

	public ItemStack split(int amount) {
		int n = Math.min(amount, getCount());
		ItemStack out = copyWithCount(n);
		shrink(n);
		return out;
	}

	public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, components); }

	public ItemStack copyWithCount(int count) {
		ItemStack out = copy();
		out.setCount(count);
		return out;
	}

	public boolean is(Item other) { return getItem() == other; }
	public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }
	public boolean is(Holder<Item> holder) { return getItem() == holder.value(); }
	public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
	public <T> T getOrDefault(DataComponentType<? extends T> type, T def) { T v = get(type); return v != null ? v : def; }
	public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value) {
		if (this == EMPTY) return null;
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	@SuppressWarnings("unchecked")
	public <T> T remove(DataComponentType<? extends T> type) { return this == EMPTY ? null : (T) components.remove(type); }

	public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }
	public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
	public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
	public int getDamageValue() { return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage())); }
	public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }

	/** Server side only; creative players don't wear items; at max damage the stack shrinks by one. */
	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		if (entity.level().isClientSide || !isDamageableItem() || amount <= 0) return;
		if (entity instanceof Player p && p.getAbilities().instabuild) return;
		int damage = getDamageValue() + amount;
		setDamageValue(damage);
		if (damage >= getMaxDamage()) shrink(1);
	}

	public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
	public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }
	public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }
	public void onUseTick(Level level, LivingEntity entity, int remaining) { getItem().onUseTick(level, entity, this, remaining); }
	public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
	public ItemStack getCraftingRemainingItem() { return getItem().getCraftingRemainingItem(this); }
	public Component getHoverName() { return getItem().getName(this); }
	public String getDescriptionId() { return getItem().getDescriptionId(); }

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	/** Components differing from the item's defaults (value null = a default removed). */
	private Map<DataComponentType<?>, Object> patch() {
		Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();
		Map<DataComponentType<?>, Object> defaults = item.components();
		components.forEach((t, v) -> { if (!v.equals(defaults.get(t))) patch.put(t, v); });
		defaults.keySet().forEach(t -> { if (!components.containsKey(t)) patch.put(t, null); });
		return patch;
	}

	private static ResourceLocation id(DataComponentType<?> type) { return BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type); }

	/** {id, count, components: {type: codec NBT, "!type": {} when removed}}. */
	@SuppressWarnings("unchecked")
	public Tag save(HolderLookup.Provider registries) {
		if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
		CompoundTag tag = new CompoundTag(), comps = new CompoundTag();
		tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
		tag.putInt("count", count);
		patch().forEach((t, v) -> {
			if (t.codec() == null) return;
			if (v == null) comps.put("!" + id(t), new CompoundTag());
			else comps.put(id(t).toString(), ((Codec<Object>) t.codec()).encodeTag(v));
		});
		if (!comps.isEmpty()) tag.put("components", comps);
		return tag;
	}

	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
		if (!(tag instanceof CompoundTag c)) return Optional.empty();
		try {
			Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(c.getString("id")));
			if (item == null || item == Items.AIR) return Optional.empty();
			ItemStack stack = new ItemStack(item, c.contains("count") ? c.getInt("count") : 1);
			CompoundTag comps = c.getCompound("components");
			for (String key : comps.getAllKeys()) {
				boolean removed = key.startsWith("!");
				DataComponentType<?> t = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(removed ? key.substring(1) : key));
				if (t == null || t.codec() == null) continue;
				if (removed) stack.components.remove(t);
				else stack.components.put(t, t.codec().decodeTag(comps.get(key)));
			}
			return Optional.of(stack);
		} catch (RuntimeException e) {
			return Optional.empty();
		}
	}

	/** count (0 = empty), item id, added components through their stream codecs, removed component ids. */
	@SuppressWarnings("unchecked")
	private static void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
		buf.writeVarInt(stack.getCount());
		if (stack.isEmpty()) return;
		buf.writeResourceLocation(BuiltInRegistries.ITEM.getKey(stack.item));
		Map<DataComponentType<?>, Object> patch = stack.patch();
		List<DataComponentType<?>> removed = new ArrayList<>();
		patch.forEach((t, v) -> { if (v == null) removed.add(t); });
		buf.writeVarInt((int) patch.entrySet().stream().filter(e -> e.getValue() != null && e.getKey().streamCodec() != null).count());
		patch.forEach((t, v) -> {
			if (v == null || t.streamCodec() == null) return;
			buf.writeResourceLocation(id(t));
			((StreamCodec<RegistryFriendlyByteBuf, Object>) t.streamCodec()).encode(buf, v);
		});
		buf.writeVarInt(removed.size());
		removed.forEach(t -> buf.writeResourceLocation(id(t)));
	}

	private static ItemStack decode(RegistryFriendlyByteBuf buf) {
		int count = buf.readVarInt();
		if (count <= 0) return EMPTY;
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(buf.readResourceLocation()), count);
		for (int i = buf.readVarInt(); i > 0; i--) {
			DataComponentType<?> t = BuiltInRegistries.DATA_COMPONENT_TYPE.get(buf.readResourceLocation());
			stack.components.put(t, t.streamCodec().decode(buf));
		}
		for (int i = buf.readVarInt(); i > 0; i--) stack.components.remove(BuiltInRegistries.DATA_COMPONENT_TYPE.get(buf.readResourceLocation()));
		return stack;
	}

	@Override
	public String toString() { return getCount() + " " + getItem(); }
}
