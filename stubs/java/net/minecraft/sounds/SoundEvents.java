// Stand-in for Minecraft 1.21.1: SoundEvents, sound ids (not registered: sounds are ignored).
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public class SoundEvents {
	public static final SoundEvent AMETHYST_BLOCK_CHIME = of("block.amethyst_block.chime"),
			AMETHYST_BLOCK_RESONATE = of("block.amethyst_block.resonate"),
			ANVIL_LAND = of("block.anvil.land"),
			ANVIL_USE = of("block.anvil.use"),
			BOOK_PAGE_TURN = of("item.book.page_turn"),
			BREWING_STAND_BREW = of("block.brewing_stand.brew"),
			BUBBLE_COLUMN_BUBBLE_POP = of("block.bubble_column.bubble_pop"),
			BUBBLE_COLUMN_UPWARDS_AMBIENT = of("block.bubble_column.upwards_ambient"),
			BUCKET_EMPTY = of("item.bucket.empty"),
			ENCHANTMENT_TABLE_USE = of("block.enchantment_table.use"),
			FIRECHARGE_USE = of("item.firecharge.use"),
			FIRE_EXTINGUISH = of("block.fire.extinguish"),
			GENERIC_EXTINGUISH_FIRE = of("entity.generic.extinguish_fire"),
			GENERIC_SPLASH = of("entity.generic.splash"),
			GLASS_BREAK = of("block.glass.break"),
			LAVA_EXTINGUISH = of("block.lava.extinguish"),
			SMITHING_TABLE_USE = of("block.smithing_table.use");
	public static final Holder<SoundEvent> NOTE_BLOCK_BASEDRUM = Holder.direct(of("block.note_block.basedrum"));
	public static final Holder<SoundEvent> NOTE_BLOCK_BELL = Holder.direct(of("block.note_block.bell"));

	/**
	 * Only the id is kept; vanilla's SoundEvent also carries an optional fixed hearing range.
	 */
	private static SoundEvent of(String name) { return new SoundEvent(ResourceLocation.withDefaultNamespace(name)); }
}
