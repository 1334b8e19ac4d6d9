// Stand-in for Minecraft 1.21.1: ParticleType.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
