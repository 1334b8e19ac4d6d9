// Stand-in for Minecraft 1.21.1: GameEvent (vibrations), registered in BuiltInRegistries.GAME_EVENT.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public record GameEvent(int notificationRadius) {
	public static final Holder.Reference<GameEvent> DRINK =
			Registry.registerForHolder(BuiltInRegistries.GAME_EVENT, ResourceLocation.withDefaultNamespace("drink"), new GameEvent(16));
}
