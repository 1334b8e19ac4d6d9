// Stand-in for Minecraft 1.21.1: SoundEvents, registered in BuiltInRegistries.SOUND_EVENT.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent AMETHYST_BLOCK_CHIME = register("block.amethyst_block.chime").value();
	public static final SoundEvent AMETHYST_BLOCK_RESONATE = register("block.amethyst_block.resonate").value();
	public static final SoundEvent ANVIL_LAND = register("block.anvil.land").value();
	public static final SoundEvent ANVIL_USE = register("block.anvil.use").value();
	public static final SoundEvent BOOK_PAGE_TURN = register("item.book.page_turn").value();
	public static final SoundEvent BREWING_STAND_BREW = register("block.brewing_stand.brew").value();
	public static final SoundEvent BUBBLE_COLUMN_BUBBLE_POP = register("block.bubble_column.bubble_pop").value();
	public static final SoundEvent BUBBLE_COLUMN_UPWARDS_AMBIENT = register("block.bubble_column.upwards_ambient").value();
	public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty").value();
	public static final SoundEvent ENCHANTMENT_TABLE_USE = register("block.enchantment_table.use").value();
	public static final SoundEvent FIRECHARGE_USE = register("item.firecharge.use").value();
	public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish").value();
	public static final SoundEvent GENERIC_EXTINGUISH_FIRE = register("entity.generic.extinguish_fire").value();
	public static final SoundEvent GENERIC_SPLASH = register("entity.generic.splash").value();
	public static final SoundEvent GLASS_BREAK = register("block.glass.break").value();
	public static final SoundEvent LAVA_EXTINGUISH = register("block.lava.extinguish").value();
	public static final SoundEvent SMITHING_TABLE_USE = register("block.smithing_table.use").value();
	public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BASEDRUM = register("block.note_block.basedrum");
	public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BELL = register("block.note_block.bell");

	private static Holder.Reference<SoundEvent> register(String name) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
