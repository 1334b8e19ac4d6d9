// Stand-in for Minecraft 1.21.1: the potion_contents component (base potion, custom colour, custom effects).
package net.minecraft.world.item.alchemy;

import java.text.DecimalFormat;
import java.util.*;
import java.util.function.Consumer;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.*;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
	public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());
	public static final int BASE_POTION_COLOR = -13083194;
	public static final Codec<PotionContents> CODEC = RecordCodecBuilder.create(i -> i.group(
			BuiltInRegistries.POTION.holderByNameCodec().optionalFieldOf("potion").forGetter(PotionContents::potion),
			Codec.INT.optionalFieldOf("custom_color").forGetter(PotionContents::customColor),
			MobEffectInstance.CODEC.listOf().optionalFieldOf("custom_effects", List.of()).forGetter(PotionContents::customEffects)
	).apply(i, PotionContents::new));
	public static final StreamCodec<RegistryFriendlyByteBuf, PotionContents> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);
	private static final DecimalFormat FORMAT = new DecimalFormat("#.##");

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

	public int getColor() { return customColor.orElseGet(() -> getColor(getAllEffects())); }

	/** Visible effects' colours averaged, weighted by amplifier + 1; the default potion colour when none. */
	public static int getColor(Iterable<MobEffectInstance> effects) {
		int r = 0, g = 0, b = 0, weight = 0;
		for (MobEffectInstance e : effects) {
			if (!e.isVisible()) continue;
			int color = e.getEffect().value().getColor(), w = e.getAmplifier() + 1;
			r += w * (color >> 16 & 255);
			g += w * (color >> 8 & 255);
			b += w * (color & 255);
			weight += w;
		}
		return weight == 0 ? BASE_POTION_COLOR : 0xFF000000 | (r / weight) << 16 | (g / weight) << 8 | (b / weight);
	}

	public void addPotionTooltip(Consumer<Component> out, float durationFactor, float ticksPerSecond) {
		List<Component> modifiers = new ArrayList<>();
		boolean any = false;
		for (MobEffectInstance e : getAllEffects()) {
			any = true;
			MutableComponent line = Component.translatable(e.getDescriptionId());
			e.getEffect().value().createModifiers(e.getAmplifier(), (attr, mod) -> {
				double amount = mod.amount(), shown = mod.operation() == AttributeModifier.Operation.ADD_VALUE ? amount : amount * 100.0;
				Component name = Component.translatable(attr.value().getDescriptionId());
				if (amount > 0) modifiers.add(Component.translatable("attribute.modifier.plus." + mod.operation().id(), FORMAT.format(shown), name).withStyle(ChatFormatting.BLUE));
				else if (amount < 0) modifiers.add(Component.translatable("attribute.modifier.take." + mod.operation().id(), FORMAT.format(-shown), name).withStyle(ChatFormatting.RED));
			});
			if (e.getAmplifier() > 0) line = Component.translatable("potion.withAmplifier", line, Component.translatable("potion.potency." + e.getAmplifier()));
			if (!e.endsWithin(20)) line = Component.translatable("potion.withDuration", line, duration(e, durationFactor, ticksPerSecond));
			out.accept(line.withStyle(e.getEffect().value().getCategory().getTooltipFormatting()));
		}
		if (!any) out.accept(Component.translatable("effect.none").withStyle(ChatFormatting.GRAY));
		if (modifiers.isEmpty()) return;
		out.accept(Component.empty());
		out.accept(Component.translatable("potion.whenDrank").withStyle(ChatFormatting.DARK_PURPLE));
		modifiers.forEach(out);
	}

	private static Component duration(MobEffectInstance e, float factor, float ticksPerSecond) {
		if (e.isInfiniteDuration()) return Component.translatable("effect.duration.infinite");
		int s = (int) Math.floor(Math.floor(e.getDuration() * factor) / ticksPerSecond), m = s / 60, h = m / 60;
		return Component.literal(h > 0 ? String.format("%02d:%02d:%02d", h, m % 60, s % 60) : String.format("%02d:%02d", m % 60, s % 60));
	}
}
