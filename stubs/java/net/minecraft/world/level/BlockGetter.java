// Stand-in for Minecraft 1.21.1: read access to blocks, with the ray clip through block shapes.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public interface BlockGetter {
	BlockEntity getBlockEntity(BlockPos pos);
	BlockState getBlockState(BlockPos pos);
	FluidState getFluidState(BlockPos pos);

	default BlockHitResult clip(ClipContext ctx) {
		Vec3 from = ctx.getFrom(), to = ctx.getTo(), back = from.subtract(to);
		BlockPos last = null;
		// The ray is sampled at 100 points per block and fluids are never tested, unlike vanilla's
		// exact block-by-block walk, which also clips fluids.
		for (double t = 0, n = Math.max(1, Math.ceil(back.length() * 100)); t <= n; t++) {
			Vec3 at = from.lerp(to, t / n);
			BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
			if (pos.equals(last)) continue;
			BlockHitResult hit = ctx.getBlockShape(getBlockState(last = pos), this, pos).clip(from, to, pos);
			if (hit != null) return hit;
		}
		return BlockHitResult.miss(to, null, BlockPos.containing(to.x, to.y, to.z));
	}
}
