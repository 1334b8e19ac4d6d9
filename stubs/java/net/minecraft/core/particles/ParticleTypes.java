// Stand-in for Minecraft 1.21.1: ParticleTypes, registered in BuiltInRegistries.PARTICLE_TYPE.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
	public static final SimpleParticleType BUBBLE_POP = register("bubble_pop", new SimpleParticleType());
	public static final SimpleParticleType CLOUD = register("cloud", new SimpleParticleType());
	public static final SimpleParticleType CRIT = register("crit", new SimpleParticleType());
	public static final SimpleParticleType ELECTRIC_SPARK = register("electric_spark", new SimpleParticleType());
	public static final SimpleParticleType FIREWORK = register("firework", new SimpleParticleType());
	public static final SimpleParticleType FLAME = register("flame", new SimpleParticleType());
	public static final SimpleParticleType LARGE_SMOKE = register("large_smoke", new SimpleParticleType());
	public static final SimpleParticleType LAVA = register("lava", new SimpleParticleType());
	public static final SimpleParticleType SMALL_FLAME = register("small_flame", new SimpleParticleType());
	public static final SimpleParticleType SMOKE = register("smoke", new SimpleParticleType());
	public static final SimpleParticleType SPLASH = register("splash", new SimpleParticleType());
	public static final SimpleParticleType WHITE_SMOKE = register("white_smoke", new SimpleParticleType());
	public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = register("entity_effect", new ParticleType<>());

	private static <T extends ParticleType<?>> T register(String name, T type) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), type);
	}
}
