// Stand-in for Minecraft 1.21.1: the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.shapes.*;

public final class FluidState {
	private final Fluid type;
	private final boolean source;

	FluidState(Fluid type, boolean source) {
		this.type = type;
		this.source = source;
	}

	public Fluid getType() { return type; }
	public boolean isEmpty() { return type == Fluids.EMPTY; }
	public boolean isSource() { return source; }
	public boolean is(TagKey<Fluid> tag) { return !isEmpty() && type.builtInRegistryHolder().is(tag); }
	public float getOwnHeight() { return isEmpty() ? 0 : 8 / 9f; }
	public VoxelShape getShape(BlockGetter level, BlockPos pos) { return isEmpty() ? Shapes.empty() : Shapes.box(0, 0, 0, 1, getOwnHeight(), 1); }
}
