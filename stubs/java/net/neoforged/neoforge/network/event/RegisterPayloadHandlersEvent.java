// Stand-in for NeoForge 21.1: mod-bus event where payload types are registered.
package net.neoforged.neoforge.network.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
	private final Map<ResourceLocation, PayloadRegistrar.Entry<?>> sink;

	/** Stand-in constructor: registrars write into {@code sink}. */
	public RegisterPayloadHandlersEvent(Map<ResourceLocation, PayloadRegistrar.Entry<?>> sink) {
		this.sink = sink;
	}

	public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(version, sink); }
}
