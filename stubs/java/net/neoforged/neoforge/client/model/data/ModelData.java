// Stand-in for NeoForge 21.1: property map handed to baked models.
package net.neoforged.neoforge.client.model.data;

import java.util.*;

public final class ModelData {
	public static final ModelData EMPTY = new ModelData(Map.of());
	private final Map<ModelProperty<?>, Object> properties;

	private ModelData(Map<ModelProperty<?>, Object> properties) { this.properties = properties; }

	@SuppressWarnings("unchecked")
	public <T> T get(ModelProperty<T> property) { return (T) properties.get(property); }
	public Builder derive() { return new Builder(properties); }

	public static final class Builder {
		private final Map<ModelProperty<?>, Object> properties;

		private Builder(Map<ModelProperty<?>, Object> from) { properties = new HashMap<>(from); }

		public <T> Builder with(ModelProperty<T> property, T value) {
			properties.put(property, value);
			return this;
		}

		public ModelData build() { return new ModelData(properties); }
	}
}
