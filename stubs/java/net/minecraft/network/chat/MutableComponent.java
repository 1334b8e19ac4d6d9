// Stand-in for Minecraft 1.21.1: MutableComponent, a component with style and siblings.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
	private final String literal, key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String literal, String key, Object... args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	// Stand-in: null for literal text.
	public String getKey() { return key; }

	public String getString() {
		StringBuilder b = new StringBuilder(literal != null ? literal : translated());
		for (Component s : siblings) b.append(s.getString());
		return b.toString();
	}

	private String translated() {
		String format = Language.getInstance().getOrDefault(key);
		try {
			// String.format applies Java's whole specifier set here; real translations accept only
			// %s, %n$s and %%, failing on others.
			return String.format(format, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
		} catch (IllegalFormatException e) {
			return format;
		}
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
}
