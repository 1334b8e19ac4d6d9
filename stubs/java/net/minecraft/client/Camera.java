// Stand-in for Minecraft 1.21.1: the view point (the entity's eye).
package net.minecraft.client;

import org.joml.Quaternionf;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Camera {
	private Vec3 position;
	private float xRot, yRot;
	private final Quaternionf rotation = new Quaternionf();
	private boolean detached;

	public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
		this.detached = detached;
		setRotation(entity.getViewYRot(partialTick), entity.getViewXRot(partialTick));
		// Always the eye position, unlike Minecraft, which moves a detached camera back from the
		// entity.
		setPosition(entity.getEyePosition());
	}

	protected void setRotation(float yRot, float xRot) {
		this.xRot = xRot;
		this.yRot = yRot;
		rotation.rotationYXZ((float) Math.PI - yRot * Mth.DEG_TO_RAD, -xRot * Mth.DEG_TO_RAD, 0.0F);
	}

	protected void setPosition(Vec3 pos) { position = pos; }

	public Vec3 getPosition() { return position; }
	public float getXRot() { return xRot; }
	public float getYRot() { return yRot; }
	public Quaternionf rotation() { return rotation; }
}
