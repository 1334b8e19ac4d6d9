// Stand-in for NeoForge 21.1: posted before the mouse turns the player.
package net.neoforged.neoforge.client.event;

public class CalculatePlayerTurnEvent extends net.neoforged.bus.api.Event {
	private double mouseSensitivity = 0.5;
	private boolean cinematicCameraEnabled;

	public double getMouseSensitivity() { return mouseSensitivity; }
	public void setMouseSensitivity(double v) { mouseSensitivity = v; }
	public void setCinematicCameraEnabled(boolean v) { cinematicCameraEnabled = v; }
}
