// Stand-in for Minecraft 1.21.1: the vanilla attributes, registered in BuiltInRegistries.ATTRIBUTE.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Attributes {
	public static final Holder<Attribute> ARMOR = reg("generic.armor", 0, 0, 30), ARMOR_TOUGHNESS = reg("generic.armor_toughness", 0, 0, 20),
			EXPLOSION_KNOCKBACK_RESISTANCE = reg("generic.explosion_knockback_resistance", 0, 0, 1),
			KNOCKBACK_RESISTANCE = reg("generic.knockback_resistance", 0, 0, 1), MAX_HEALTH = reg("generic.max_health", 20, 1, 1024),
			MOVEMENT_SPEED = reg("generic.movement_speed", 0.7, 0, 1024);

	private static Holder<Attribute> reg(String name, double def, double min, double max) {
		return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.withDefaultNamespace(name), new RangedAttribute("attribute.name." + name, def, min, max));
	}
}
