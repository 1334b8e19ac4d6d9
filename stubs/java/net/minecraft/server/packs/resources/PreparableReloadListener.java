// Stand-in for Minecraft 1.21.1: a listener that reloads from the server's data.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
	// Stand-in: the host's data reload.
	void reloadFromClasspath(ResourceManager manager);
}
