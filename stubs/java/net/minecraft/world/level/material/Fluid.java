// Stand-in for Minecraft 1.21.1: a fluid type.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;

public class Fluid {
	private final FluidState defaultState;

	public Fluid(boolean source) { defaultState = new FluidState(this, source); }

	public FluidState defaultFluidState() { return defaultState; }

	@SuppressWarnings("unchecked")
	public Holder.Reference<Fluid> builtInRegistryHolder() { return (Holder.Reference<Fluid>) BuiltInRegistries.FLUID.wrapAsHolder(this); }
}
