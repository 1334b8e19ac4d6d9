// Stand-in for Minecraft 1.21.1: ParticleTypes (not registered: particles are ignored).
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType BUBBLE_POP = new SimpleParticleType(), CLOUD = new SimpleParticleType(), CRIT = new SimpleParticleType(),
			ELECTRIC_SPARK = new SimpleParticleType(), FIREWORK = new SimpleParticleType(), FLAME = new SimpleParticleType(),
			LARGE_SMOKE = new SimpleParticleType(), LAVA = new SimpleParticleType(), SMALL_FLAME = new SimpleParticleType(),
			SMOKE = new SimpleParticleType(), SPLASH = new SimpleParticleType(), WHITE_SMOKE = new SimpleParticleType();
	public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = new ParticleType<>();
}
