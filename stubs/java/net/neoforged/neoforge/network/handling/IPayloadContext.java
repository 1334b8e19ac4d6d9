// Stand-in for NeoForge 21.1: what a payload handler gets about the receiving side.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.*;
import net.minecraft.world.entity.player.*;

public interface IPayloadContext {
	Player player();

	// Stand-in: runs at once (handlers run in the receiving side's tick).
	default CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }
}
