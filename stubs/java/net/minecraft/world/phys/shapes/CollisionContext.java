// Stand-in for Minecraft 1.21.1: CollisionContext, who asks for a shape (not used for anything here).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
	/**
	 * Each call gives a new object; vanilla returns one shared instance.
	 */
	static CollisionContext empty() { return new CollisionContext() {}; }
}
