// Stand-in for Minecraft 1.21.1: keys of the vanilla creative tabs (registered with their titles).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;

public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = tab("building_blocks", "buildingBlocks"),
			COLORED_BLOCKS = tab("colored_blocks", "coloredBlocks"), NATURAL_BLOCKS = tab("natural_blocks", "natural"),
			FUNCTIONAL_BLOCKS = tab("functional_blocks", "functional"), REDSTONE_BLOCKS = tab("redstone_blocks", "redstone"),
			HOTBAR = tab("hotbar", "hotbar"), SEARCH = tab("search", "search"), TOOLS_AND_UTILITIES = tab("tools_and_utilities", "tools"),
			COMBAT = tab("combat", "combat"), FOOD_AND_DRINKS = tab("food_and_drinks", "foodAndDrink"),
			INGREDIENTS = tab("ingredients", "ingredients"), SPAWN_EGGS = tab("spawn_eggs", "spawnEggs"),
			OP_BLOCKS = tab("op_blocks", "op"), INVENTORY = tab("inventory", "inventory");

	private static ResourceKey<CreativeModeTab> tab(String name, String title) {
		ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name));
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key.location(), CreativeModeTab.builder().title(Component.translatable("itemGroup." + title)).build());
		return key;
	}
}
