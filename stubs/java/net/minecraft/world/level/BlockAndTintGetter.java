// Stand-in for Minecraft 1.21.1: block getter used by renderers (no lighting or tint here).
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {}
