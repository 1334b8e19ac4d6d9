// Stand-in for NeoForge 21.1: mod-bus event registering client extensions.
package net.neoforged.neoforge.client.extensions.common;

import java.util.*;
import net.minecraft.world.effect.*;

public class RegisterClientExtensionsEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
	static final Map<MobEffect, IClientMobEffectExtensions> MOB_EFFECTS = new HashMap<>();

	/**
	 * A repeated effect replaces its earlier extensions here, where NeoForge throws.
	 */
	public void registerMobEffect(IClientMobEffectExtensions extensions, MobEffect... effects) { for (MobEffect e : effects) MOB_EFFECTS.put(e, extensions); }
}
