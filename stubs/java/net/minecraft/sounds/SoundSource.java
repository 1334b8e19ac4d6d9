// Stand-in for Minecraft 1.21.1: SoundSource, the sound categories (those named here).
package net.minecraft.sounds;

public enum SoundSource {
	BLOCKS, NEUTRAL, PLAYERS
}
