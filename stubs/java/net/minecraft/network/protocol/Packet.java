// Stand-in for Minecraft 1.21.1: Packet, a message handled by a listener.
package net.minecraft.network.protocol;

import net.minecraft.network.*;

public interface Packet<T extends PacketListener> {
}
