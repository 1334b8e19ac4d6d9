// Stand-in for Minecraft 1.21.1: RegistryFriendlyByteBuf, a FriendlyByteBuf that knows the registries (nothing asks them here).
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.core.*;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
	public RegistryFriendlyByteBuf(ByteBuf source, RegistryAccess registryAccess) { super(source); }
}
