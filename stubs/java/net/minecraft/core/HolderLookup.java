// Stand-in for Minecraft 1.21.1: HolderLookup; its Provider is what saving and loading are given (RegistryAccess).
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
