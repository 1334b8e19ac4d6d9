// The example run (not part of the mod or the stand-in): plays the host's part for one brew, printing each step.
package example;

import host.ModLoader;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.block.CauldronTier;
import ralvavik.paoalchemy.item.BottleType;
import ralvavik.paoalchemy.registry.ModBlocks;
import ralvavik.paoalchemy.registry.ModItems;

public class Example {
	/**
	 * The campfire is placed at POT.below(), and every click aims at the center of the pot's top
	 * face.
	 */
	static final BlockPos POT = new BlockPos(0, 1, 2);
	static Minecraft mc;
	static ServerPlayer player;

	public static void main(String[] args) {
		// Loading the mod comes first, before any ModBlocks or ModItems entry is read below.
		ModLoader.load();
		MinecraftServer server = new MinecraftServer();
		mc = Minecraft.start(server, UUID.randomUUID());
		player = mc.serverPlayer();
		// The client player is put at (0.5, 0, 0.5), looking 20 degrees down.
		mc.player.moveTo(0.5, 0, 0.5, 0, 20);
		server.overworld().setBlockAndUpdate(POT.below(), Blocks.CAMPFIRE.defaultBlockState());
		server.overworld().setBlockAndUpdate(POT, ModBlocks.CAULDRONS.get(CauldronTier.COPPER).get().defaultBlockState());
		AlchemyCauldronBlockEntity pot = (AlchemyCauldronBlockEntity) server.overworld().getBlockEntity(POT);
		System.out.println("Copper cauldron on a lit campfire, heated: " + pot.isHeated());

		click(new ItemStack(Items.WATER_BUCKET));
		System.out.println("Water bucket: " + pot.doses() + " doses, hand holds " + net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(player.getMainHandItem().getItem()));
		click(new ItemStack(Items.SLIME_BALL));
		click(new ItemStack(Items.KELP));
		System.out.println("Ingredients: " + pot.ingredientCount());
		int ticks = 0;
		// This ticks until brewing ends, for at most 1000 ticks, and ticks carries the count into
		// the stir loop.
		for (; pot.isBrewing() && ticks < 1000; ticks++) mc.tick();
		System.out.println("After " + ticks + " ticks: boiling " + pot.isBoiling() + ", waiting for stirring " + pot.isAwaitingStir());

		click(new ItemStack(ModItems.LADLE.get()));
		while (pot.isStirring() && ticks++ < 3000) {
			mc.tick();
			// The client's copy of the block entity decides each stir. A click is sent only when
			// the ladle is off cooldown and decideClick returns TRUE; a null or false result is
			// skipped.
			AlchemyCauldronBlockEntity seen = (AlchemyCauldronBlockEntity) mc.level.getBlockEntity(POT);
			if (!mc.player.getCooldowns().isOnCooldown(ModItems.LADLE.get())
					&& Boolean.TRUE.equals(seen.decideClick(seen.clock(0.5f)))) {
				// This clicks with the ladle already in hand instead of a new stack, so its
				// cooldown carries over between stirs.
				click(player.getMainHandItem());
				System.out.println("Stir: " + pot.stirHits() + "/" + pot.stirNeeded() + " hits, " + pot.stirMisses() + " misses");
			}
		}
		// One more tick lets the stir's result settle before the ruined flag and recipe are read.
		mc.tick();
		System.out.println("Stirred: ruined " + pot.isRuined() + ", recipe " + pot.recipe());

		click(new ItemStack(ModItems.EMPTY.get(BottleType.VIAL).get()));
		ItemStack vial = player.getMainHandItem();
		System.out.println("Filled: " + vial.getHoverName().getString() + " " + describe(vial.get(DataComponents.POTION_CONTENTS).getAllEffects())
				+ "; cauldron doses " + pot.doses());
		mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
		// The loop runs drinkTicks + 1 ticks, so the drink is finished before the effects are
		// printed.
		for (int i = 0; i <= BottleType.VIAL.drinkTicks; i++) mc.tick();
		System.out.println("Drunk: player effects " + describe(player.getActiveEffects()) + ", hand holds " + net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(player.getMainHandItem().getItem()));
	}

	/**
	 * This formats each effect as [translated name, duration ticks], joined with no separator; no
	 * effects gives an empty string.
	 */
	static String describe(Iterable<MobEffectInstance> effects) {
		StringBuilder sb = new StringBuilder();
		for (MobEffectInstance e : effects)
			sb.append('[').append(Component.translatable(e.getDescriptionId()).getString()).append(", ").append(e.getDuration()).append(" ticks]");
		return sb.toString();
	}

	/** The player clicks the cauldron holding the stack. */
	static void click(ItemStack stack) {
		// The item is set on the server player, then the client's game mode is synced. It then
		// uses the item on the pot's top face and ticks once so the result is applied.
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		mc.gameMode.syncFromServer(mc.player);
		mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(POT), Direction.UP, POT, false));
		mc.tick();
	}
}
