// Stand-in for Minecraft 1.21.1: a modifier applied to an attribute instance.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.*;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
	public enum Operation { ADD_VALUE, ADD_MULTIPLIED_TOTAL }
}
