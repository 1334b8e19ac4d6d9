// Stand-in for Minecraft 1.21.1: movement input read from the key mappings.
package net.minecraft.client.player;

import net.minecraft.client.*;

public class KeyboardInput extends Input {
	private final Options options;

	public KeyboardInput(Options options) { this.options = options; }

	@Override public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
		up = options.keyUp.isDown();
		down = options.keyDown.isDown();
		left = options.keyLeft.isDown();
		right = options.keyRight.isDown();
		float f = isSneaking ? sneakingSpeedMultiplier : 1;
		forwardImpulse = (up == down ? 0 : up ? 1 : -1) * f;
		leftImpulse = (left == right ? 0 : left ? 1 : -1) * f;
		jumping = options.keyJump.isDown();
		shiftKeyDown = options.keyShift.isDown();
	}
}
