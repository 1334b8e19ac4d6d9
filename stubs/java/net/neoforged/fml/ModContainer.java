// Stand-in for NeoForge 21.1: the loaded mod (id, mod bus, registered configs).
package net.neoforged.fml;

import java.util.*;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.*;

public class ModContainer {
	private final String modId;
	private final IEventBus eventBus;
	private final List<ModConfig> configs = new ArrayList<>();

	public ModContainer(String modId, IEventBus eventBus) {
		this.modId = modId;
		this.eventBus = eventBus;
	}

	public String getModId() { return modId; }

	public IEventBus getEventBus() { return eventBus; }

	public void registerConfig(ModConfig.Type type, IConfigSpec spec) { configs.add(new ModConfig(type, spec, this)); }

	/** Stand-in: the configs registered so far. */
	public List<ModConfig> getConfigs() { return List.copyOf(configs); }
}
