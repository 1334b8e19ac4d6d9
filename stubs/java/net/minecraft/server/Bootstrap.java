// Stand-in for Minecraft 1.21.1: registers the vanilla content by initialising its holder classes.
package net.minecraft.server;

public class Bootstrap {
	public static void bootStrap() {
		for (String name : new String[] { "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
				"net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.ai.attributes.Attributes",
				"net.minecraft.world.entity.EntityType", "net.minecraft.core.component.DataComponents" }) {
			try {
				Class.forName(name);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
