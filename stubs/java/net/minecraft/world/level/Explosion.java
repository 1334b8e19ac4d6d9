// Stand-in for Minecraft 1.21.1: an explosion (vanilla damage by distance with every ray seen, knockback, blocks broken unless KEEP).
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class Explosion {
	public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY, TRIGGER_BLOCK }

	private final Level level;
	private final Entity source;
	private final Vec3 center;
	private final float radius;
	private final BlockInteraction interaction;

	public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
		this.level = level;
		this.source = source;
		this.center = new Vec3(x, y, z);
		this.radius = radius;
		this.interaction = interaction;
	}

	public void explode() {
		level.sounds++;
		level.particles++;
		if (interaction != BlockInteraction.KEEP) for (BlockPos p : new java.util.ArrayList<>(level.blockStates().keySet())) {
			BlockState s = level.getBlockState(p);
			if (center.distanceToSqr(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5) <= radius * radius
					&& s.getBlock().getExplosionResistance() < 1200 && s.getFluidState().isEmpty())
				level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
		}
		double d = radius * 2;
		for (Entity e : level.getEntitiesOfClass(Entity.class, new AABB(center.x - d - 1, center.y - d - 1, center.z - d - 1,
				center.x + d + 1, center.y + d + 1, center.z + d + 1))) {
			double dist = Math.sqrt(e.distanceToSqr(center)) / d;
			Vec3 dir = new Vec3(e.getX(), e instanceof LivingEntity ? e.getEyeY() : e.getY(), e.getZ()).subtract(center);
			if (dist > 1 || dir.lengthSqr() == 0) continue;
			double impact = 1 - dist;
			e.hurt(level.damageSources().explosion(source, source), (float) ((impact * impact + impact) / 2 * 7 * d + 1));
			if (e instanceof LivingEntity le) impact *= 1 - le.getAttributeValue(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE);
			e.setDeltaMovement(e.getDeltaMovement().add(dir.normalize().scale(impact)));
			e.hurtMarked = true;
		}
	}

	public Entity getDirectSourceEntity() { return source; }
	public Vec3 center() { return center; }
	public float radius() { return radius; }
}
