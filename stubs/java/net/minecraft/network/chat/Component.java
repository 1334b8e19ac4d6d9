// Stand-in for Minecraft 1.21.1: Component, chat text (literal or translated through Language).
package net.minecraft.network.chat;

public interface Component {
	String getString();

	Style getStyle();

	MutableComponent copy();

	static MutableComponent literal(String text) { return new MutableComponent(text, null); }
	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
