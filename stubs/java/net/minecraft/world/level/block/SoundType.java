// Stand-in for Minecraft 1.21.1: block sound group (sounds are not played here; it keeps volume and pitch).
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType WOOD = new SoundType(1, 1), STONE = new SoundType(1, 1), METAL = new SoundType(1, 1.5f),
			GRASS = new SoundType(1, 1), CROP = new SoundType(1, 1), ANVIL = new SoundType(0.3f, 1), COPPER = new SoundType(1, 1),
			AMETHYST = new SoundType(1, 1), NETHERITE_BLOCK = new SoundType(1, 1);
	public final float volume, pitch;

	public SoundType(float volume, float pitch) {
		this.volume = volume;
		this.pitch = pitch;
	}
}
