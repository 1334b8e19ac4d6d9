// Stand-in for Minecraft 1.21.1: an experience orb (plain entity; nothing here spawns one).
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public class ExperienceOrb extends Entity {
	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }
}
