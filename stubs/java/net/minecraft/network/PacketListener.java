// Stand-in for Minecraft 1.21.1: PacketListener, the receiver of packets.
package net.minecraft.network;

public interface PacketListener {
}
