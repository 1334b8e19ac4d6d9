// Stand-in for NeoForge 21.1: what a payload handler gets about the receiving side.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	/** The receiving side's player (server: the sender's ServerPlayer; client: the local player). */
	Player player();

	/** Stand-in: runs the task at once; handlers already run in the receiving side's tick. */
	default CompletableFuture<Void> enqueueWork(Runnable task) {
		try {
			task.run();
			return CompletableFuture.completedFuture(null);
		} catch (RuntimeException e) {
			return CompletableFuture.failedFuture(e);
		}
	}
}
