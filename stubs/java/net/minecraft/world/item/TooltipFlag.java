// Stand-in for Minecraft 1.21.1: tooltip detail flags (only the type is named here).
package net.minecraft.world.item;

public interface TooltipFlag {
}
