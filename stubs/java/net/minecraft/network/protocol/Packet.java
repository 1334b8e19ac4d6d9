// Stand-in for Minecraft 1.21.1: Packet, a message handled by a listener.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
	/** Handles this packet on the receiving side (no-op unless a packet says otherwise). */
	default void handle(T listener) {}
}
