// Stand-in for Minecraft 1.21.1 / NeoForge 21.1: a creative inventory tab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	private final Builder b;
	private ItemStack icon;

	CreativeModeTab(Builder b) { this.b = b; }

	public static Builder builder() { return new Builder(); }
	public Component getDisplayName() { return b.title; }

	public ItemStack getIconItem() {
		if (icon == null) icon = b.icon.get();
		return icon;
	}

	/** Stand-in: runs displayItems into a list (vanilla's buildContents), refusing duplicates as vanilla does. */
	public List<ItemStack> buildContents() {
		List<ItemStack> out = new ArrayList<>();
		b.displayItems.accept(new ItemDisplayParameters(false, RegistryAccess.BUILTIN), (stack, visibility) -> {
			if (stack.getCount() != 1) throw new IllegalArgumentException("The stack count must be 1");
			if (out.stream().anyMatch(s -> ItemStack.isSameItemSameComponents(s, stack)))
				throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + b.title.getString());
			out.add(stack);
		});
		return out;
	}

	public record ItemDisplayParameters(boolean hasPermissions, HolderLookup.Provider holders) {}

	public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

	public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

	public interface Output {
		void accept(ItemStack stack, TabVisibility tabVisibility);
		default void accept(ItemStack stack) { accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
		default void accept(ItemLike item) { accept(new ItemStack(item)); }
	}

	public static class Builder {
		Component title = Component.empty();
		Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
		DisplayItemsGenerator displayItems = (p, o) -> {};
		final List<ResourceLocation> tabsBefore = new ArrayList<>();

		public Builder title(Component title) { this.title = title; return this; }
		public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
		public Builder displayItems(DisplayItemsGenerator generator) { displayItems = generator; return this; }

		@SafeVarargs
		public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
			for (ResourceKey<CreativeModeTab> k : tabs) tabsBefore.add(k.location());
			return this;
		}

		public CreativeModeTab build() { return new CreativeModeTab(this); }
	}
}
