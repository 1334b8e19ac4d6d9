// Stand-in for NeoForge 21.1: mod-bus HUD layer registration into the ordered layer list.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.resources.*;

public class RegisterGuiLayersEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
	private final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers;

	public RegisterGuiLayersEvent(List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers) { this.layers = layers; }

	public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
		// When no layer has the id other, this stub adds nothing, where NeoForge throws.
		for (int i = 0; i < layers.size(); i++) if (layers.get(i).getKey().equals(other)) layers.add(++i, Map.entry(id, layer));
	}
}
