// Stand-in for Minecraft 1.21.1: block sound group (the ones named; sounds are not played here).
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType METAL = new SoundType(), COPPER = new SoundType(), AMETHYST = new SoundType(), NETHERITE_BLOCK = new SoundType();
}
