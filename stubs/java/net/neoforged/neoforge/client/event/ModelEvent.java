// Stand-in for NeoForge 21.1: model baking events.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.resources.model.*;

public abstract class ModelEvent extends net.neoforged.bus.api.Event {
	public static class ModifyBakingResult extends ModelEvent implements net.neoforged.fml.event.IModBusEvent {
		private final Map<ModelResourceLocation, BakedModel> models;

		public ModifyBakingResult(Map<ModelResourceLocation, BakedModel> models) { this.models = models; }

		public Map<ModelResourceLocation, BakedModel> getModels() { return models; }
	}
}
