// Stand-in for Minecraft 1.21.1: a damage source (type, direct and causing entity).
package net.minecraft.world.damagesource;

import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

// Stand-in: the type by its key (no damage type registry).
public record DamageSource(ResourceKey<DamageType> type, Entity getDirectEntity, Entity getEntity) {
	public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }
}
