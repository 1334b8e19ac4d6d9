// Stand-in for Minecraft 1.21.1: entity types (size, eye height), registered in BuiltInRegistries.ENTITY_TYPE.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;

public class EntityType<T extends Entity> {
	public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = register("area_effect_cloud", 6, 0.5f, 0.425f);
	public static final EntityType<ItemEntity> ITEM = register("item", 0.25f, 0.25f, 0.2125f);
	public static final EntityType<Zombie> ZOMBIE = register("zombie", 0.6f, 1.95f, 1.74f);
	public static final EntityType<Player> PLAYER = register("player", 0.6f, 1.8f, 1.62f);
	final float width, height, eyeHeight;

	static { register("skeleton", 0.6f, 1.99f, 1.74f); } // named only by the undead tag

	private EntityType(float width, float height, float eyeHeight) {
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}

	private static <T extends Entity> EntityType<T> register(String name, float w, float h, float eye) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), new EntityType<>(w, h, eye));
	}

	public boolean is(TagKey<EntityType<?>> tag) { return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag); }
}
