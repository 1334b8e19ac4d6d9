// Stand-in for Minecraft 1.21.1: factory of common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	/** Stand-in: damage types are registered here on first use, not read from data. */
	private static final Registry<DamageType> TYPES = new MappedRegistry<>(Registries.DAMAGE_TYPE);

	public DamageSources(RegistryAccess registries) {}

	public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
		Holder<DamageType> type = TYPES.getHolder(key.location()).<Holder<DamageType>>map(h -> h)
				.orElseGet(() -> Registry.registerForHolder(TYPES, key.location(), new DamageType(key.location().getPath(), 0.1F)));
		return new DamageSource(type, direct, causing);
	}

	public DamageSource source(ResourceKey<DamageType> key) { return source(key, null, null); }
	public DamageSource source(ResourceKey<DamageType> key, Entity entity) { return source(key, entity, entity); }
	public DamageSource generic() { return source(DamageTypes.GENERIC); }
	public DamageSource magic() { return source(DamageTypes.MAGIC); }
	public DamageSource fall() { return source(DamageTypes.FALL); }
	public DamageSource freeze() { return source(DamageTypes.FREEZE); }
	public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }
	public DamageSource thorns(Entity entity) { return source(DamageTypes.THORNS, entity); }
	public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
	public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
	public DamageSource explosion(Entity direct, Entity causing) { return source(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing); }
}
