// Stand-in for NeoForge 21.1: the loaded mod (its registered configs).
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.*;

public class ModContainer {
	private final Map<ModConfig.Type, IConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

	public void registerConfig(ModConfig.Type type, IConfigSpec spec) { configs.put(type, spec); }

	public Map<ModConfig.Type, IConfigSpec> getConfigs() { return configs; }
}
