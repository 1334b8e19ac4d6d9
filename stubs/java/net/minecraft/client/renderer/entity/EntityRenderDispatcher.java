// Stand-in for Minecraft 1.21.1: holds the camera orientation for billboards.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
	private Quaternionf cameraOrientation = new Quaternionf();

	public void prepare(net.minecraft.client.Camera camera) { cameraOrientation = new Quaternionf(camera.rotation()); }

	public Quaternionf cameraOrientation() { return cameraOrientation; }
}
