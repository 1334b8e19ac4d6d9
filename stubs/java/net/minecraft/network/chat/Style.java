// Stand-in for Minecraft 1.21.1: Style, a text color (RGB, or null) and format flags.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;

public record Style(Integer color, Set<ChatFormatting> formats) {
	public static final Style EMPTY = new Style(null, Set.of());

	public boolean isBold() { return formats.contains(ChatFormatting.BOLD); }

	public Style applyFormat(ChatFormatting f) {
		if (f == ChatFormatting.RESET) return EMPTY;
		if (f.isColor()) return new Style(f.getColor(), formats);
		Set<ChatFormatting> s = EnumSet.of(f);
		s.addAll(formats);
		return new Style(color, Set.copyOf(s));
	}
}
