// Stand-in for Minecraft 1.21.1: a damage source (type, direct and causing entity).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	private final Entity causingEntity, directEntity;

	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public Entity getEntity() { return causingEntity; }
	public Entity getDirectEntity() { return directEntity; }
	public String getMsgId() { return type.value().msgId(); }
	public boolean is(ResourceKey<DamageType> key) { return type.is(key); }
	@Override public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
