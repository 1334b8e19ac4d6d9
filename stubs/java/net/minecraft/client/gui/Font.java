// Stand-in for Minecraft 1.21.1: text measuring (fixed 6 px per character) and word wrapping.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.*;

public class Font {
	public int width(String text) { return text.codePointCount(0, text.length()) * 6; }

	/** Wraps at the last space that fits (a longer word is cut). */
	public List<FormattedCharSequence> split(Component text, int maxWidth) {
		List<FormattedCharSequence> out = new ArrayList<>();
		int max = Math.max(1, maxWidth / 6);
		for (String rest : text.getString().split("\n", -1)) {
			for (int cut; rest.length() > max; rest = rest.substring(cut > 0 ? cut + 1 : max)) {
				cut = rest.lastIndexOf(' ', max);
				out.add(FormattedCharSequence.forward(rest.substring(0, cut > 0 ? cut : max), text.getStyle()));
			}
			out.add(FormattedCharSequence.forward(rest, text.getStyle()));
		}
		return out;
	}
}
