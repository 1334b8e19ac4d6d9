// Stand-in for Minecraft 1.21.1: the potion_contents component (base potion, custom colour, custom effects).
package net.minecraft.world.item.alchemy;

import java.util.*;
import java.util.function.*;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
	public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());
	public static final Codec<PotionContents> CODEC = RecordCodecBuilder.create(i -> i.group(
			BuiltInRegistries.POTION.holderByNameCodec().optionalFieldOf("potion").forGetter(PotionContents::potion),
			Codec.INT.optionalFieldOf("custom_color").forGetter(PotionContents::customColor),
			MobEffectInstance.CODEC.listOf().optionalFieldOf("custom_effects", List.of()).forGetter(PotionContents::customEffects)
	).apply(i, PotionContents::new));

	public PotionContents(Holder<Potion> potion) { this(Optional.of(potion), Optional.empty(), List.of()); }

	public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
		ItemStack stack = new ItemStack(item);
		stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
		return stack;
	}

	public boolean is(Holder<Potion> other) { return potion.isPresent() && potion.get().is(other); }

	// Stand-in: the only potion (water) has no effects, so these are the custom ones.
	public Iterable<MobEffectInstance> getAllEffects() { return customEffects; }
	/**
	 * This fixed fallback is used even when custom effects exist, where vanilla blends the
	 * effects' colours.
	 */
	public int getColor() { return customColor.orElse(-13083194); }

	public void addPotionTooltip(Consumer<Component> out, float durationFactor, float ticksPerSecond) {
		// An empty effect list adds no line here, where vanilla adds a single no-effects line.
		for (MobEffectInstance e : getAllEffects()) {
			MutableComponent line = Component.translatable(e.getDescriptionId());
			if (e.getAmplifier() > 0) line = Component.translatable("potion.withAmplifier", line, Component.translatable("potion.potency." + e.getAmplifier()));
			if (e.getDuration() > 20) line = Component.translatable("potion.withDuration", line, StringUtil.formatTickDuration((int) (e.getDuration() * durationFactor), ticksPerSecond));
			out.accept(line);
		}
	}
}
