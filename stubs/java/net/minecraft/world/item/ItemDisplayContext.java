// Stand-in for Minecraft 1.21.1: where an item model is displayed.
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE, GROUND, FIXED }
