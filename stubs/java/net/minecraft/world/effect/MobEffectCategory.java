// Stand-in for Minecraft 1.21.1: effect categories.
package net.minecraft.world.effect;

import net.minecraft.ChatFormatting;

public enum MobEffectCategory {
	BENEFICIAL(ChatFormatting.BLUE), HARMFUL(ChatFormatting.RED), NEUTRAL(ChatFormatting.BLUE);

	private final ChatFormatting tooltipFormatting;

	MobEffectCategory(ChatFormatting formatting) { this.tooltipFormatting = formatting; }
	public ChatFormatting getTooltipFormatting() { return tooltipFormatting; }
}
