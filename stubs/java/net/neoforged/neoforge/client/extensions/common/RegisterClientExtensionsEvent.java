// Stand-in for NeoForge 21.1: mod-bus event registering client extensions (kept for IClientMobEffectExtensions.of).
package net.neoforged.neoforge.client.extensions.common;

import java.util.*;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
	static final Map<MobEffect, IClientMobEffectExtensions> MOB_EFFECTS = new IdentityHashMap<>();

	public void registerMobEffect(IClientMobEffectExtensions extensions, MobEffect... effects) {
		for (MobEffect effect : effects)
			if (MOB_EFFECTS.putIfAbsent(effect, extensions) != null) throw new IllegalStateException("Duplicate mob effect extensions");
	}
}
