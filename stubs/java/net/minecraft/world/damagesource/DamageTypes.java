// Stand-in for Minecraft 1.21.1: keys of the vanilla damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public interface DamageTypes {
	ResourceKey<DamageType> FALL = key("fall"), MAGIC = key("magic"),
			MOB_ATTACK = key("mob_attack"), PLAYER_ATTACK = key("player_attack"), THORNS = key("thorns"),
			EXPLOSION = key("explosion"), PLAYER_EXPLOSION = key("player_explosion");

	private static ResourceKey<DamageType> key(String name) { return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name)); }
}
