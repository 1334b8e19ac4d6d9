// Stand-in for Minecraft 1.21.1: RegistryAccess (nothing looks registries up through it here).
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
	RegistryAccess BUILTIN = new RegistryAccess() {};
}
