// Stand-in for Minecraft 1.21.1: RegistryAccess (nothing looks registries up through it here).
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
	/** Stand-in: the one access (what Level.registryAccess() returns). */
	RegistryAccess BUILTIN = new RegistryAccess() {};
}
