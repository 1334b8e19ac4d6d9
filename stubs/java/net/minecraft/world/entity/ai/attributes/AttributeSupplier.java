// Stand-in for Minecraft 1.21.1: the attributes an entity type has (at their default base values).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeSupplier {
	final Set<Holder<Attribute>> attributes;

	AttributeSupplier(Set<Holder<Attribute>> attributes) { this.attributes = attributes; }

	public static Builder builder() { return new Builder(); }

	public static class Builder {
		private final Set<Holder<Attribute>> attributes = new HashSet<>();

		public Builder add(Holder<Attribute> attribute) { attributes.add(attribute); return this; }
		public AttributeSupplier build() { return new AttributeSupplier(attributes); }
	}
}
