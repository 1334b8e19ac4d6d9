// Stand-in for Minecraft 1.21.1: an entity (position, motion, rotation, fire, freezing, picking, teleport).
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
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
	public double xo, yo, zo;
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
	public MinecraftServer getServer() { return level.getServer(); }
	public UUID getUUID() { return uuid; }
	public RandomSource getRandom() { return random; }
	public Component getName() { return Component.translatable(type.getDescriptionId()); }
	public DamageSources damageSources() { return level.damageSources(); }

	public Vec3 position() { return position; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public double getEyeY() { return position.y + getEyeHeight(); }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(xo = x, yo = y, zo = z);
		this.yRot = yRotO = yRot;
		this.xRot = xRotO = xRot;
	}
	public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
	public float getBbWidth() { return type.getWidth(); }
	public float getBbHeight() { return type.getHeight(); }
	public float getEyeHeight() { return type.getEyeHeight(); }
	public AABB getBoundingBox() {
		double w = getBbWidth() / 2;
		return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
	}
	public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
	public double distanceToSqr(Entity e) { return position.distanceToSqr(e.position); }

	/** As vanilla: goes down to the ground below (x, y, z) and moves there if there is room; false leaves it in place. */
	public boolean randomTeleport(double x, double y, double z, boolean particles) {
		BlockPos p = BlockPos.containing(x, y, z);
		while (p.getY() > level.getMinBuildHeight() && !solid(p.below())) p = p.below();
		if (!solid(p.below()) || !free(p) || !free(p.above())) return false;
		setPos(x, p.getY(), z);
		if (particles) level.levelEvent(46, p, 0);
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
	public Vec3 getViewVector(float pt) { return calculateViewVector(getViewXRot(pt), getViewYRot(pt)); }
	protected final Vec3 calculateViewVector(float xRot, float yRot) {
		float f = xRot * ((float) Math.PI / 180F), g = -yRot * ((float) Math.PI / 180F);
		float h = (float) Math.cos(g), i = (float) Math.sin(g), j = (float) Math.cos(f), k = (float) Math.sin(f);
		return new Vec3(i * j, -k, h * j);
	}
	public HitResult pick(double distance, float pt, boolean hitFluids) {
		Vec3 eye = getEyePosition(), end = eye.add(getViewVector(pt).scale(distance));
		return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, hitFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
	}

	public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) Math.floor(seconds * 20)); }
	public int getRemainingFireTicks() { return remainingFireTicks; }
	public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
	public int getTicksFrozen() { return ticksFrozen; }
	public void setTicksFrozen(int ticks) { ticksFrozen = ticks; }
	public int getTicksRequiredToFreeze() { return 140; }

	public boolean hurt(DamageSource source, float amount) { return false; }
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	public void gameEvent(Holder<GameEvent> event) { level.gameEvent(this, event, position); }

	public void tick() { baseTick(); }

	public void baseTick() {
		xo = getX();
		yo = getY();
		zo = getZ();
		xRotO = xRot;
		yRotO = yRot;
		tickCount++;
		if (remainingFireTicks > 0 && !level.isClientSide && remainingFireTicks-- % 20 == 0) hurt(damageSources().onFire(), 1.0F);
	}

	/** Stand-in movement without physics: moves by the motion unless a solid block is in the way, with drag. */
	protected void moveByMotion(double drag) {
		Vec3 next = position.add(deltaMovement);
		BlockPos p = BlockPos.containing(next.x, next.y, next.z);
		if (level.getBlockState(p).getCollisionShape(level, p).isEmpty()) position = next;
		else deltaMovement = Vec3.ZERO;
		deltaMovement = deltaMovement.scale(drag);
	}
}
