// Stand-in for Minecraft 1.21.1: the zombie (undead through the entity type tag).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Zombie extends Mob {
	public Zombie(Level level) { super(EntityType.ZOMBIE, level); }
}
