// Stand-in for Minecraft 1.21.1: parameters of a ray clip.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public class ClipContext {
	private final Vec3 from, to;
	private final Block block;

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
	}

	public Vec3 getFrom() { return from; }
	public Vec3 getTo() { return to; }

	public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
		// VISUAL gives the collision shape here, while vanilla gives the visual shape.
		return block == Block.OUTLINE ? state.getShape(level, pos) : state.getCollisionShape(level, pos);
	}

	public enum Block { OUTLINE, VISUAL }

	public enum Fluid { NONE }
}
