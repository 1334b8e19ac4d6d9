// Stand-in for Minecraft 1.21.1: ChatFormatting, text colors and styles (those named here).
package net.minecraft;

public enum ChatFormatting {
	GOLD, GRAY, BOLD, ITALIC, UNDERLINE
}
