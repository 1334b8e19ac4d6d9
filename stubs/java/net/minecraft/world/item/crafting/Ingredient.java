// Stand-in for Minecraft 1.21.1: a recipe ingredient (items, or an item tag resolved at each use).
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient EMPTY = new Ingredient(List.of(), null);
	/** The resolved item list: a count, then each stack. */
	public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
			(buf, ing) -> {
				ItemStack[] items = ing.getItems();
				buf.writeVarInt(items.length);
				for (ItemStack s : items) ItemStack.STREAM_CODEC.encode(buf, s);
			},
			buf -> {
				List<ItemStack> items = new ArrayList<>();
				for (int n = buf.readVarInt(); n > 0; n--) items.add(ItemStack.STREAM_CODEC.decode(buf));
				return of(items.stream());
			});

	private final List<ItemStack> stacks;
	private final TagKey<Item> tag;

	private Ingredient(List<ItemStack> stacks, TagKey<Item> tag) {
		this.stacks = stacks;
		this.tag = tag;
	}

	public static Ingredient of(ItemLike... items) { return of(Arrays.stream(items).map(ItemStack::new)); }
	public static Ingredient of(ItemStack... stacks) { return of(Arrays.stream(stacks)); }
	public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }

	public static Ingredient of(Stream<ItemStack> stacks) {
		List<ItemStack> list = stacks.filter(s -> !s.isEmpty()).toList();
		return list.isEmpty() ? EMPTY : new Ingredient(list, null);
	}

	public ItemStack[] getItems() {
		if (tag == null) return stacks.toArray(new ItemStack[0]);
		List<ItemStack> out = new ArrayList<>();
		for (Holder<Item> h : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) out.add(new ItemStack(h));
		return out.toArray(new ItemStack[0]);
	}

	@Override
	public boolean test(ItemStack stack) {
		if (stack == null) return false;
		if (isEmpty()) return stack.isEmpty();
		if (tag != null) return stack.is(tag);
		return stacks.stream().anyMatch(s -> stack.is(s.getItem()));
	}

	public boolean isEmpty() { return tag == null && stacks.isEmpty(); }
}
