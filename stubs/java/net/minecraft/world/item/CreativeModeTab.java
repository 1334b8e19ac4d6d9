// Stand-in for Minecraft 1.21.1 / NeoForge 21.1: a creative inventory tab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public class CreativeModeTab {
	private final Builder b;

	CreativeModeTab(Builder b) { this.b = b; }

	public static Builder builder() { return new Builder(); }
	public ItemStack getIconItem() { return b.icon.get(); }
	public Component getDisplayName() { return b.title; }

	public List<ItemStack> buildContents() {
		List<ItemStack> out = new ArrayList<>();
		// Visibility is ignored and duplicates are kept, whereas vanilla rejects a stack added
		// twice.
		b.displayItems.accept(new ItemDisplayParameters(), (stack, visibility) -> out.add(stack));
		return out;
	}

	public record ItemDisplayParameters() {}

	public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

	public enum TabVisibility { PARENT_AND_SEARCH_TABS }

	public interface Output {
		void accept(ItemStack stack, TabVisibility tabVisibility);
		default void accept(ItemLike item) { accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }
	}

	public static class Builder {
		Component title;
		Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
		DisplayItemsGenerator displayItems = (p, o) -> {};

		public Builder title(Component title) { this.title = title; return this; }
		public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
		public Builder displayItems(DisplayItemsGenerator generator) { displayItems = generator; return this; }
		/**
		 * The tabs are ignored, so no order among tabs is recorded.
		 */
		@SafeVarargs public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; }
		public CreativeModeTab build() { return new CreativeModeTab(this); }
	}
}
