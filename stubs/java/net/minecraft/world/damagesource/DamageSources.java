// Stand-in for Minecraft 1.21.1: factory of common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import static net.minecraft.world.damagesource.DamageTypes.*;

public class DamageSources {
	public DamageSources(RegistryAccess registries) {}

	private static DamageSource source(ResourceKey<DamageType> key, Entity entity) { return new DamageSource(key, entity, entity); }
	public DamageSource magic() { return source(MAGIC, null); }
	public DamageSource fall() { return source(FALL, null); }
	public DamageSource thorns(Entity entity) { return source(THORNS, entity); }
	public DamageSource mobAttack(LivingEntity mob) { return source(MOB_ATTACK, mob); }
	public DamageSource playerAttack(Player player) { return source(PLAYER_ATTACK, player); }
	/**
	 * Only a Player cause picks the player type here; the game picks it whenever both entities are
	 * non-null.
	 */
	public DamageSource explosion(Entity direct, Entity causing) { return new DamageSource(causing instanceof Player ? PLAYER_EXPLOSION : EXPLOSION, direct, causing); }
}
