// Stand-in for NeoForge 21.1: posted before the mouse turns the player.
package net.neoforged.neoforge.client.event;

public class CalculatePlayerTurnEvent extends net.neoforged.bus.api.Event {
	private double mouseSensitivity;
	private boolean cinematicCameraEnabled;

	public CalculatePlayerTurnEvent(double mouseSensitivity, boolean cinematic) {
		this.mouseSensitivity = mouseSensitivity; this.cinematicCameraEnabled = cinematic;
	}

	public double getMouseSensitivity() { return mouseSensitivity; }
	public void setMouseSensitivity(double v) { mouseSensitivity = v; }
	public boolean getCinematicCameraEnabled() { return cinematicCameraEnabled; }
	public void setCinematicCameraEnabled(boolean v) { cinematicCameraEnabled = v; }
}
