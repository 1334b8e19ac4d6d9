// Stand-in for Minecraft 1.21.1: an explosion (Level.explode does its work here; nothing reads it).
package net.minecraft.world.level;

public class Explosion {}
