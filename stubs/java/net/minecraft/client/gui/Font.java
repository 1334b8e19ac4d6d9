// Stand-in for Minecraft 1.21.1: text measuring (fixed 6 px per character) and word wrapping.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public final int lineHeight = 9;

	public int width(String text) { return text == null ? 0 : text.codePointCount(0, text.length()) * 6; }
	public int width(Component text) { return width(text.getString()); }
	public int width(FormattedCharSequence text) { return width(toString(text)); }

	/** Word-wraps to lines no wider than maxWidth (a word longer than a line is cut). */
	public List<FormattedCharSequence> split(Component text, int maxWidth) {
		Style style = text.getStyle();
		List<FormattedCharSequence> out = new ArrayList<>();
		int max = Math.max(1, maxWidth / 6);
		for (String para : text.getString().split("\n", -1)) {
			String line = null;
			for (String word : para.split(" ", -1)) {
				for (; word.length() > max; word = word.substring(max)) {
					if (line != null) out.add(FormattedCharSequence.forward(line, style));
					line = null;
					out.add(FormattedCharSequence.forward(word.substring(0, max), style));
				}
				if (line != null && line.length() + 1 + word.length() > max) {
					out.add(FormattedCharSequence.forward(line, style));
					line = null;
				}
				line = line == null ? word : line + " " + word;
			}
			out.add(FormattedCharSequence.forward(line, style));
		}
		return out;
	}

	/** Stand-in: the characters of a sequence. */
	public static String toString(FormattedCharSequence seq) {
		StringBuilder sb = new StringBuilder();
		seq.accept((index, style, codePoint) -> { sb.appendCodePoint(codePoint); return true; });
		return sb.toString();
	}
}
