// Stand-in for Minecraft 1.21.1: the vanilla items the mod, its data and its tests name, registered as minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.alchemy.*;

public class Items {
	/**
	 * Only the items listed here exist in this stub, and all are plain items; vanilla registers
	 * every item, and anvil and tnt are block items there.
	 */
	public static final Item AIR = item("air"), BUCKET = register("bucket", new Item.Properties().stacksTo(16)),
			WATER_BUCKET = register("water_bucket", new Item.Properties().craftRemainder(BUCKET).stacksTo(1)), GLASS_BOTTLE = item("glass_bottle"),
			POTION = register("potion", new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)),
			ANVIL = item("anvil"), TNT = item("tnt"), COPPER_INGOT = item("copper_ingot"), IRON_INGOT = item("iron_ingot"),
			GOLD_INGOT = item("gold_ingot"), AMETHYST_SHARD = item("amethyst_shard"), NETHERITE_INGOT = item("netherite_ingot"),
			STICK = item("stick"), GLOWSTONE_DUST = item("glowstone_dust"), KELP = item("kelp"), SLIME_BALL = item("slime_ball");

	static {
		// named by the data only
		for (String name : ("stone oak_planks spruce_planks birch_planks book blaze_powder gunpowder sugar redstone spider_eye ghast_tear"
				+ " magma_cream rabbit_foot golden_carrot bone_meal wheat_seeds rotten_flesh bone chorus_fruit cobblestone iron_nugget"
				+ " prismarine_shard ink_sac echo_shard blue_ice fire_charge glass quartz snowball ender_pearl").split(" ")) item(name);
	}

	private static Item item(String name) { return register(name, new Item.Properties()); }
	private static Item register(String name, Item.Properties properties) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(properties)); }
}
