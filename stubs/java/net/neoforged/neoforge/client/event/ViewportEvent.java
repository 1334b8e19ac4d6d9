// Stand-in for NeoForge 21.1: camera angle and FOV hooks.
package net.neoforged.neoforge.client.event;

public abstract class ViewportEvent extends net.neoforged.bus.api.Event {
	private final double partialTick;

	protected ViewportEvent(double partialTick) { this.partialTick = partialTick; }

	public double getPartialTick() { return partialTick; }

	public static class ComputeCameraAngles extends ViewportEvent {
		private float yaw, pitch, roll;

		public ComputeCameraAngles(double partialTick, float yaw, float pitch, float roll) {
			super(partialTick);
			this.yaw = yaw; this.pitch = pitch; this.roll = roll;
		}

		public float getYaw() { return yaw; }
		public void setYaw(float v) { yaw = v; }
		public float getPitch() { return pitch; }
		public void setPitch(float v) { pitch = v; }
		public float getRoll() { return roll; }
		public void setRoll(float v) { roll = v; }
	}

	public static class ComputeFov extends ViewportEvent {
		private double fov;

		public ComputeFov(double partialTick, double fov) { super(partialTick); this.fov = fov; }

		public double getFOV() { return fov; }
		public void setFOV(double v) { fov = v; }
	}
}
