// Stand-in for NeoForge 21.1: immutable property map handed to baked models.
package net.neoforged.neoforge.client.model.data;

import java.util.*;

public final class ModelData {
	public static final ModelData EMPTY = builder().build();
	private final Map<ModelProperty<?>, Object> properties;

	private ModelData(Map<ModelProperty<?>, Object> properties) { this.properties = properties; }

	public Set<ModelProperty<?>> getProperties() { return properties.keySet(); }
	public boolean has(ModelProperty<?> property) { return properties.containsKey(property); }
	@SuppressWarnings("unchecked")
	public <T> T get(ModelProperty<T> property) { return (T) properties.get(property); }
	public Builder derive() { return new Builder(properties); }
	public static Builder builder() { return new Builder(Map.of()); }

	public static final class Builder {
		private final Map<ModelProperty<?>, Object> properties;

		private Builder(Map<ModelProperty<?>, Object> from) { properties = new IdentityHashMap<>(from); }

		public <T> Builder with(ModelProperty<T> property, T value) {
			if (!property.test(value)) throw new IllegalArgumentException("Value " + value + " is invalid for property");
			properties.put(property, value);
			return this;
		}

		public ModelData build() { return new ModelData(Collections.unmodifiableMap(new IdentityHashMap<>(properties))); }
	}
}
