// Stand-in for Minecraft 1.21.1: the client's listener for game packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.*;

public interface ClientGamePacketListener extends PacketListener {
}
