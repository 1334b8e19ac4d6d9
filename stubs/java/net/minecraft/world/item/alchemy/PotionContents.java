// Stand-in for Minecraft 1.21.1: the potion_contents component (base potion, custom colour, custom effects).
package net.minecraft.world.item.alchemy;

import java.util.*;
import java.util.function.Consumer;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.util.StringUtil;
import net.minecraft.world.effect.MobEffectInstance;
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

	public Iterable<MobEffectInstance> getAllEffects() {
		if (potion.isEmpty()) return customEffects;
		List<MobEffectInstance> all = new ArrayList<>(potion.get().value().getEffects());
		all.addAll(customEffects);
		return all;
	}

	/** Else visible effects' colours averaged, weighted by amplifier + 1. */
	public int getColor() {
		if (customColor.isPresent()) return customColor.get();
		int r = 0, g = 0, b = 0, weight = 0;
		for (MobEffectInstance e : getAllEffects()) {
			if (!e.isVisible()) continue;
			int color = e.getEffect().value().getColor(), w = e.getAmplifier() + 1;
			r += w * (color >> 16 & 255);
			g += w * (color >> 8 & 255);
			b += w * (color & 255);
			weight += w;
		}
		return weight == 0 ? -13083194 : 0xFF000000 | (r / weight) << 16 | (g / weight) << 8 | (b / weight);
	}

	/** Stand-in: no attribute lines. */
	public void addPotionTooltip(Consumer<Component> out, float durationFactor, float ticksPerSecond) {
		for (MobEffectInstance e : getAllEffects()) {
			MutableComponent line = Component.translatable(e.getDescriptionId());
			if (e.getAmplifier() > 0) line = Component.translatable("potion.withAmplifier", line, Component.translatable("potion.potency." + e.getAmplifier()));
			if (e.getDuration() > 20) line = Component.translatable("potion.withDuration", line, StringUtil.formatTickDuration((int) (e.getDuration() * durationFactor), ticksPerSecond));
			out.accept(line);
		}
	}
}
