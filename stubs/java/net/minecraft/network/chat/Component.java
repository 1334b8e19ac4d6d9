// Stand-in for Minecraft 1.21.1: Component, chat text (literal or translated through Language).
package net.minecraft.network.chat;

public interface Component {
	/** The text with translations resolved, siblings included. */
	String getString();

	Style getStyle();

	MutableComponent copy();

	static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
	static MutableComponent empty() { return literal(""); }
	static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }
	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
