// Stand-in for Minecraft 1.21.1: the vanilla items the mod, its data and its tests name, registered as minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.*;

public class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
	public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
	public static final Item GLASS_BOTTLE = item("glass_bottle");
	public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)));
	public static final Item ANVIL = block("anvil", Blocks.ANVIL), CAMPFIRE = block("campfire", Blocks.CAMPFIRE), SOUL_CAMPFIRE = block("soul_campfire", Blocks.SOUL_CAMPFIRE);
	public static final Item SNOWBALL = register("snowball", new Item(new Item.Properties().stacksTo(16)));
	public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
	public static final Item COPPER_INGOT = item("copper_ingot"), IRON_INGOT = item("iron_ingot"), GOLD_INGOT = item("gold_ingot"),
			AMETHYST_SHARD = item("amethyst_shard"), NETHERITE_INGOT = item("netherite_ingot"),
			OAK_PLANKS = item("oak_planks"), SPRUCE_PLANKS = item("spruce_planks"), BIRCH_PLANKS = item("birch_planks"),
			STICK = item("stick"), BOOK = item("book"), BLAZE_POWDER = item("blaze_powder"), GUNPOWDER = item("gunpowder"),
			SUGAR = item("sugar"), REDSTONE = item("redstone"), GLOWSTONE_DUST = item("glowstone_dust"),
			SPIDER_EYE = item("spider_eye"), FERMENTED_SPIDER_EYE = item("fermented_spider_eye"),
			GHAST_TEAR = item("ghast_tear"), MAGMA_CREAM = item("magma_cream"), RABBIT_FOOT = item("rabbit_foot"),
			PUFFERFISH = item("pufferfish"), GOLDEN_CARROT = item("golden_carrot"),
			PHANTOM_MEMBRANE = item("phantom_membrane"), TURTLE_SCUTE = item("turtle_scute"),
			NETHER_WART = item("nether_wart"), BONE_MEAL = item("bone_meal"), WHEAT_SEEDS = item("wheat_seeds"),
			SLIME_BALL = item("slime_ball"), FEATHER = item("feather"), ROTTEN_FLESH = item("rotten_flesh"),
			BONE = item("bone"), CHORUS_FRUIT = item("chorus_fruit"), COBBLESTONE = item("cobblestone"),
			STONE = block("stone", Blocks.STONE), IRON_NUGGET = item("iron_nugget"), LAPIS_LAZULI = item("lapis_lazuli"),
			PRISMARINE_SHARD = item("prismarine_shard"), INK_SAC = item("ink_sac"), GLOW_INK_SAC = item("glow_ink_sac"),
			HONEYCOMB = item("honeycomb"), KELP = item("kelp"), COAL = item("coal"), ECHO_SHARD = item("echo_shard"),
			BLUE_ICE = item("blue_ice"), TNT = block("tnt", Blocks.TNT), FIRE_CHARGE = item("fire_charge"), LEATHER = item("leather"),
			STRING = item("string"), GLASS = item("glass"), DIAMOND = item("diamond"), EMERALD = item("emerald"),
			QUARTZ = item("quartz");

	private static Item item(String name) { return register(name, new Item(new Item.Properties())); }
	private static Item block(String name, Block block) { return register(name, new BlockItem(block, new Item.Properties())); }
	private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }
}
