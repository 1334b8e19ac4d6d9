// Stand-in for Minecraft 1.21.1: frame timing (partial tick).
package net.minecraft.client;

public interface DeltaTracker {
	float getGameTimeDeltaPartialTick(boolean runsNormally);

	/** A fixed partial tick. */
	record DefaultValue(float value) implements DeltaTracker {
		@Override public float getGameTimeDeltaPartialTick(boolean runsNormally) { return value; }
	}
}
