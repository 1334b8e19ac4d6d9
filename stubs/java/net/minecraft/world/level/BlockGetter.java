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

	/** Steps block by block along the ray (vanilla's traverseBlocks) and returns the first shape hit, else MISS. */
	default BlockHitResult clip(ClipContext ctx) {
		Vec3 from = ctx.getFrom(), to = ctx.getTo(), back = from.subtract(to);
		BlockHitResult miss = BlockHitResult.miss(to, Direction.getNearest(back.x, back.y, back.z), BlockPos.containing(to.x, to.y, to.z));
		if (from.equals(to)) return miss;
		double e = 1.0E-7, x0 = from.x + back.x * e, y0 = from.y + back.y * e, z0 = from.z + back.z * e;
		double dx = to.x - back.x * e - x0, dy = to.y - back.y * e - y0, dz = to.z - back.z * e - z0;
		int bx = (int) Math.floor(x0), by = (int) Math.floor(y0), bz = (int) Math.floor(z0);
		int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
		double tx = sx == 0 ? Double.MAX_VALUE : sx / dx, ty = sy == 0 ? Double.MAX_VALUE : sy / dy, tz = sz == 0 ? Double.MAX_VALUE : sz / dz;
		double px = tx * (sx > 0 ? 1 - (x0 - bx) : x0 - bx), py = ty * (sy > 0 ? 1 - (y0 - by) : y0 - by), pz = tz * (sz > 0 ? 1 - (z0 - bz) : z0 - bz);
		BlockHitResult hit = clipAt(ctx, new BlockPos(bx, by, bz));
		while (hit == null && (px <= 1 || py <= 1 || pz <= 1)) {
			if (px < py && px < pz) { bx += sx; px += tx; }
			else if (py < pz) { by += sy; py += ty; }
			else { bz += sz; pz += tz; }
			hit = clipAt(ctx, new BlockPos(bx, by, bz));
		}
		return hit == null ? miss : hit;
	}

	private BlockHitResult clipAt(ClipContext ctx, BlockPos pos) {
		BlockHitResult b = ctx.getBlockShape(getBlockState(pos), this, pos).clip(ctx.getFrom(), ctx.getTo(), pos);
		BlockHitResult f = ctx.getFluidShape(getFluidState(pos), this, pos).clip(ctx.getFrom(), ctx.getTo(), pos);
		if (f == null || b == null) return f == null ? b : f;
		return ctx.getFrom().distanceToSqr(b.getLocation()) <= ctx.getFrom().distanceToSqr(f.getLocation()) ? b : f;
	}
}
