// Stand-in for Minecraft 1.21.1: an entity's attribute instances, made on first use (null for attributes it lacks).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeMap {
	private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();
	private final AttributeSupplier supplier;

	public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

	public AttributeInstance getInstance(Holder<Attribute> attribute) {
		return supplier.attributes.contains(attribute) ? instances.computeIfAbsent(attribute, AttributeInstance::new) : null;
	}

	public double getValue(Holder<Attribute> attribute) { return getInstance(attribute).getValue(); }
}
