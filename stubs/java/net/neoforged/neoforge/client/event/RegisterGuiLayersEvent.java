// Stand-in for NeoForge 21.1: mod-bus HUD layer registration into the ordered layer list.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;

public class RegisterGuiLayersEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
	private final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers;

	public RegisterGuiLayersEvent(List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers) { this.layers = layers; }

	private int indexOf(ResourceLocation id) {
		for (int i = 0; i < layers.size(); i++) if (layers.get(i).getKey().equals(id)) return i;
		return -1;
	}

	private void insert(int index, ResourceLocation id, LayeredDraw.Layer layer) {
		if (index < 0 || indexOf(id) >= 0) throw new IllegalArgumentException("Unknown anchor or duplicate GUI layer " + id);
		layers.add(index, Map.entry(id, layer));
	}

	public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) { insert(layers.size(), id, layer); }
	public void registerBelow(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) { insert(indexOf(other), id, layer); }
	public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
		int i = indexOf(other);
		insert(i < 0 ? -1 : i + 1, id, layer);
	}
}
