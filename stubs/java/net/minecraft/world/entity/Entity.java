// Stand-in for Minecraft 1.21.1: an entity (position, motion, rotation, fire, freezing, picking, teleport).
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	protected UUID uuid = UUID.randomUUID();
	protected final RandomSource random = RandomSource.create();
	private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	private float xRot, yRot;
	public float xRotO, yRotO;
	public boolean hurtMarked;
	private boolean onGround, shiftKeyDown, removed;
	public float fallDistance;
	public int tickCount;
	private int remainingFireTicks, ticksFrozen;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public UUID getUUID() { return uuid; }
	public RandomSource getRandom() { return random; }
	public DamageSources damageSources() { return level.damageSources(); }

	public Vec3 position() { return position; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public double getEyeY() { return position.y + getEyeHeight(); }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		this.yRot = yRotO = yRot;
		this.xRot = xRotO = xRot;
	}
	public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
	public float getBbWidth() { return type.width; }
	public float getBbHeight() { return type.height; }
	public float getEyeHeight() { return type.eyeHeight; }
	public AABB getBoundingBox() {
		double w = getBbWidth() / 2;
		return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
	}
	public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }

	/**
	 * Only blocks and fluid in the landing column are checked here; the real method needs a loaded
	 * chunk and a collision-free, liquid-free bounding box.
	 */
	public boolean randomTeleport(double x, double y, double z, boolean particles) {
		BlockPos p = BlockPos.containing(x, y, z);
		while (p.getY() > -64 && !solid(p.below())) p = p.below();
		if (!solid(p.below()) || !free(p) || !free(p.above())) return false;
		setPos(x, p.getY(), z);
		return true;
	}
	private boolean solid(BlockPos p) { return !level.getBlockState(p).getCollisionShape(level, p).isEmpty(); }
	private boolean free(BlockPos p) { return !solid(p) && level.getFluidState(p).isEmpty(); }

	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
	public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
	public boolean onGround() { return onGround; }
	public void setOnGround(boolean onGround) { this.onGround = onGround; }
	public void resetFallDistance() { fallDistance = 0; }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

	public float getXRot() { return xRot; }
	public float getYRot() { return yRot; }
	public void setXRot(float x) { xRot = x; }
	public void setYRot(float y) { yRot = y; }
	public float getViewXRot(float pt) { return xRotO + (xRot - xRotO) * pt; }
	public float getViewYRot(float pt) { return yRotO + (yRot - yRotO) * pt; }
	public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }

	public Vec3 getViewVector(float pt) {
		double f = Math.toRadians(getViewXRot(pt)), g = Math.toRadians(-getViewYRot(pt));
		return new Vec3(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
	}

	public HitResult pick(double distance, float pt, boolean hitFluids) {
		Vec3 eye = getEyePosition(), end = eye.add(getViewVector(pt).scale(distance));
		// hitFluids is ignored, so fluids are never hit; the real pick clips any fluid when it is
		// true.
		return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));
	}

	public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) Math.floor(seconds * 20)); }
	public int getRemainingFireTicks() { return remainingFireTicks; }
	public int getTicksFrozen() { return ticksFrozen; }
	public void setTicksFrozen(int ticks) { ticksFrozen = ticks; }
	public int getTicksRequiredToFreeze() { return 140; }

	public boolean hurt(DamageSource source, float amount) { return false; }
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	/**
	 * Game events are dropped here; the real entity emits them to listeners.
	 */
	public void gameEvent(Holder<GameEvent> event) {}

	/**
	 * Fire and freezing ticks are not advanced here, unlike the real base tick.
	 */
	public void tick() {
		xRotO = xRot;
		yRotO = yRot;
		tickCount++;
	}

	// Stand-in: no physics.
	protected void moveByMotion(double drag) {
		Vec3 next = position.add(deltaMovement);
		if (solid(BlockPos.containing(next.x, next.y, next.z))) deltaMovement = Vec3.ZERO;
		else position = next;
		deltaMovement = deltaMovement.scale(drag);
	}
}
