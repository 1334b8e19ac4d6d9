// Stand-in for Minecraft 1.21.1: the animation played while using an item.
package net.minecraft.world.item;

public enum UseAnim { NONE, DRINK }
