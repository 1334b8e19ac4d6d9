// Stand-in for Minecraft 1.21.1: MutableComponent, a component with style and siblings.
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
	private final String literal, key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	/** Stand-in: the translation key, or null for literal text. */
	public String getKey() { return key; }

	/** The text of this component alone: literal, or the translation with %s / %n$s / %d filled from the arguments. */
	private String contents() {
		if (literal != null) return literal;
		String format = Language.getInstance().getOrDefault(key);
		StringBuilder out = new StringBuilder();
		Matcher m = FORMAT.matcher(format);
		int last = 0, next = 0;
		while (m.find()) {
			out.append(format, last, m.start());
			last = m.end();
			int i = m.group(2).equals("%") ? -1 : m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
			if (i == -1) out.append('%');
			else if (i < args.length) out.append(args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]));
			else out.append(m.group());
		}
		return out.append(format.substring(last)).toString();
	}

	public String getString() {
		StringBuilder b = new StringBuilder(contents());
		for (Component s : siblings) b.append(s.getString());
		return b.toString();
	}

	public Style getStyle() { return style; }

	public MutableComponent copy() {
		MutableComponent c = new MutableComponent(literal, key, args);
		c.style = style;
		for (Component s : siblings) c.append(s.copy());
		return c;
	}

	public MutableComponent append(String text) { return append(Component.literal(text)); }
	public MutableComponent append(Component c) { siblings.add(c); return this; }

	public MutableComponent withStyle(ChatFormatting... fs) {
		for (ChatFormatting f : fs) style = style.applyFormat(f);
		return this;
	}

	public boolean equals(Object o) {
		return o instanceof MutableComponent c && Objects.equals(literal, c.literal) && Objects.equals(key, c.key)
				&& Arrays.deepEquals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
	}

	public int hashCode() { return Objects.hash(literal, key, style, siblings); }
	public String toString() { return getString(); }
}
