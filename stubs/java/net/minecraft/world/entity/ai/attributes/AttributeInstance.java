// Stand-in for Minecraft 1.21.1: an attribute's default value with its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.*;

public class AttributeInstance {
	private final Holder<Attribute> attribute;
	private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

	public AttributeInstance(Holder<Attribute> attribute) { this.attribute = attribute; }

	// Stand-in: replaces a modifier of the same id.
	public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
	public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }

	public double getValue() {
		double value = attribute.value().getDefaultValue();
		// Only ADD_VALUE and ADD_MULTIPLIED_TOTAL count here; vanilla also applies
		// ADD_MULTIPLIED_BASE and a settable base value.
		for (AttributeModifier m : modifiers.values()) if (m.operation() == ADD_VALUE) value += m.amount();
		for (AttributeModifier m : modifiers.values()) if (m.operation() == ADD_MULTIPLIED_TOTAL) value *= 1.0 + m.amount();
		return attribute.value().sanitizeValue(value);
	}
}
