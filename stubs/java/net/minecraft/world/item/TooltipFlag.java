// Stand-in for Minecraft 1.21.1: tooltip detail flags.
package net.minecraft.world.item;

public interface TooltipFlag {
	Default NORMAL = new Default(false, false);
	Default ADVANCED = new Default(true, false);

	boolean isAdvanced();
	boolean isCreative();

	record Default(boolean advanced, boolean creative) implements TooltipFlag {
		public boolean isAdvanced() { return advanced; }
		public boolean isCreative() { return creative; }
	}
}
