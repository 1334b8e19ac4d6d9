// Stand-in for Minecraft 1.21.1: BlockHitResult, a ray hit on a block face.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
	private final BlockPos blockPos;
	private final boolean miss;

	/**
	 * The direction and inside flag are dropped, while vanilla keeps both for getDirection and
	 * isInside.
	 */
	public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, pos); }

	private BlockHitResult(boolean miss, Vec3 location, BlockPos pos) {
		super(location);
		this.miss = miss;
		this.blockPos = pos;
	}

	public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location, pos); }
	public BlockHitResult withPosition(BlockPos p) { return new BlockHitResult(miss, location, p); }
	public BlockPos getBlockPos() { return blockPos; }
	public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
