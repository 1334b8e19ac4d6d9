// Stand-in for Minecraft 1.21.1: Style, here the set of formats applied.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;

public record Style(Set<ChatFormatting> formats) {
	public static final Style EMPTY = new Style(Set.of());

	public Style applyFormat(ChatFormatting f) {
		Set<ChatFormatting> s = EnumSet.of(f);
		s.addAll(formats);
		return new Style(s);
	}
}
