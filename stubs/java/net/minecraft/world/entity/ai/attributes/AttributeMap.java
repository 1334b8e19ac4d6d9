// Stand-in for Minecraft 1.21.1: an entity's attribute instances (stand-in: also made on demand for attributes the supplier lacks).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeMap {
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
	private final AttributeSupplier supplier;

	public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

	public AttributeInstance getInstance(Holder<Attribute> attribute) {
		return attributes.computeIfAbsent(attribute, a -> {
			AttributeInstance i = new AttributeInstance(a);
			i.setBaseValue(supplier.getBaseValue(a));
			return i;
		});
	}

	public boolean hasAttribute(Holder<Attribute> attribute) { return supplier.hasAttribute(attribute); }
	public double getValue(Holder<Attribute> attribute) { return getInstance(attribute).getValue(); }
	public double getBaseValue(Holder<Attribute> attribute) { return getInstance(attribute).getBaseValue(); }
}
