// Stand-in for Minecraft 1.21.1: a recipe ingredient (items, or an item tag resolved at each use).
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient EMPTY = new Ingredient(List::of);
	public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
			(buf, ing) -> {
				buf.writeVarInt(ing.items.get().size());
				ing.items.get().forEach(s -> ItemStack.STREAM_CODEC.encode(buf, s));
			},
			buf -> {
				List<ItemStack> items = new ArrayList<>();
				for (int n = buf.readVarInt(); n > 0; n--) items.add(ItemStack.STREAM_CODEC.decode(buf));
				return new Ingredient(() -> items);
			});

	private final Supplier<List<ItemStack>> items;

	private Ingredient(Supplier<List<ItemStack>> items) { this.items = items; }

	public static Ingredient of(ItemLike... items) {
		List<ItemStack> stacks = Arrays.stream(items).map(ItemStack::new).toList();
		return new Ingredient(() -> stacks);
	}

	public static Ingredient of(TagKey<Item> tag) {
		return new Ingredient(() -> {
			List<ItemStack> out = new ArrayList<>();
			for (Holder<Item> h : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) out.add(new ItemStack(h.value()));
			return out;
		});
	}

	public ItemStack[] getItems() { return items.get().toArray(new ItemStack[0]); }
	/**
	 * The EMPTY ingredient matches nothing here, where vanilla's empty ingredient matches an empty
	 * stack. Tags are also looked up anew on each call instead of being cached.
	 */
	@Override public boolean test(ItemStack stack) { return items.get().stream().anyMatch(s -> stack.is(s.getItem())); }
}
