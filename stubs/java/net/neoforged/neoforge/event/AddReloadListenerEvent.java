// Stand-in for NeoForge 21.1: game-bus event collecting server data reload listeners.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.server.packs.resources.*;
import net.neoforged.bus.api.*;

public class AddReloadListenerEvent extends Event {
	private final List<PreparableReloadListener> listeners = new ArrayList<>();

	public void addListener(PreparableReloadListener listener) { listeners.add(listener); }

	public List<PreparableReloadListener> getListeners() { return listeners; }
}
