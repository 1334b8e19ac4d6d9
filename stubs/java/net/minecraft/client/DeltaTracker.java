// Stand-in for Minecraft 1.21.1: frame timing (partial tick).
package net.minecraft.client;

public interface DeltaTracker {
	float getGameTimeDeltaPartialTick(boolean runsNormally);
}
