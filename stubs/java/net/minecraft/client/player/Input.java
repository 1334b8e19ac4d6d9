// Stand-in for Minecraft 1.21.1: the player's movement input.
package net.minecraft.client.player;

public class Input {
	public float leftImpulse, forwardImpulse;
	public boolean up, down, left, right, jumping, shiftKeyDown;

	public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {}
}
