// Stand-in for Minecraft 1.21.1: the view point (entity eye, optional third-person pull back).
package net.minecraft.client;

import org.joml.*;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private Entity entity;
	private Vec3 position = Vec3.ZERO;
	private float xRot, yRot;
	private final Quaternionf rotation = new Quaternionf();
	private boolean detached;

	public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
		this.entity = entity;
		this.detached = detached;
		setRotation(entity.getViewYRot(partialTick), entity.getViewXRot(partialTick));
		setPosition(new Vec3(Mth.lerp(partialTick, entity.xo, entity.getX()),
				Mth.lerp(partialTick, entity.yo, entity.getY()) + entity.getEyeHeight(), Mth.lerp(partialTick, entity.zo, entity.getZ())));
		if (detached) {
			if (thirdPersonReverse) setRotation(yRot + 180.0F, -xRot);
			Vector3f v = new Vector3f(0, 0, -4).rotate(rotation);
			setPosition(position.add(v.x, v.y, v.z));
		}
	}

	protected void setRotation(float yRot, float xRot) {
		this.xRot = xRot;
		this.yRot = yRot;
		rotation.rotationYXZ((float) java.lang.Math.PI - yRot * Mth.DEG_TO_RAD, -xRot * Mth.DEG_TO_RAD, 0.0F);
	}

	protected void setPosition(Vec3 pos) { position = pos; }

	/** Stand-in: applies the angles ViewportEvent.ComputeCameraAngles settled on. */
	public void setAnglesInternal(float yRot, float xRot) { setRotation(yRot, xRot); }

	public Vec3 getPosition() { return position; }
	public float getXRot() { return xRot; }
	public float getYRot() { return yRot; }
	public Quaternionf rotation() { return rotation; }
	public Entity getEntity() { return entity; }
	public boolean isDetached() { return detached; }
}
