// Stand-in for Minecraft 1.21.1: vanilla fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Fluids {
	/**
	 * Vanilla also registers flowing_lava, so lava's id differs.
	 */
	public static final Fluid EMPTY = register("empty"), FLOWING_WATER = register("flowing_water"), WATER = register("water"),
			LAVA = register("lava");

	private static Fluid register(String name) {
		return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), new Fluid());
	}
}
