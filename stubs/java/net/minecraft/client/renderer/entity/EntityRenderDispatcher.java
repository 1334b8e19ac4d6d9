// Stand-in for Minecraft 1.21.1: holds the camera orientation for billboards.
package net.minecraft.client.renderer.entity;

import org.joml.*;

public class EntityRenderDispatcher {
	private final Quaternionf cameraOrientation = new Quaternionf();

	public void prepare(net.minecraft.client.Camera camera) { cameraOrientation.set(camera.rotation()); }

	public Quaternionf cameraOrientation() { return cameraOrientation; }
}
