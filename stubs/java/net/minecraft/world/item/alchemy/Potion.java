// Stand-in for Minecraft 1.21.1: a potion type (the only one here, water, has no effects).
package net.minecraft.world.item.alchemy;

public class Potion {
}
