// Stand-in for Minecraft 1.21.1: vanilla fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Fluids {
	public static final Fluid EMPTY = register("empty", new Fluid(false));
	public static final Fluid FLOWING_WATER = register("flowing_water", new Fluid(false));
	public static final Fluid WATER = register("water", new Fluid(true));
	public static final Fluid FLOWING_LAVA = register("flowing_lava", new Fluid(false));
	public static final Fluid LAVA = register("lava", new Fluid(true));

	private static Fluid register(String name, Fluid fluid) {
		return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), fluid);
	}
}
