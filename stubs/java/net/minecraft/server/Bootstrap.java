// Stand-in for Minecraft 1.21.1: registers the vanilla content by initialising its holder classes.
package net.minecraft.server;

public class Bootstrap {
	private static volatile boolean isBootstrapped;

	private static final String[] HOLDERS = {
		"net.minecraft.world.level.block.Blocks",
		"net.minecraft.world.item.Items",
		"net.minecraft.world.effect.MobEffects",
		"net.minecraft.world.entity.ai.attributes.Attributes",
		"net.minecraft.world.entity.EntityType",
		"net.minecraft.world.level.block.entity.BlockEntityType",
		"net.minecraft.core.component.DataComponents",
		"net.minecraft.world.item.CreativeModeTabs",
		"net.minecraft.sounds.SoundEvents",
		"net.minecraft.core.particles.ParticleTypes",
		"net.minecraft.world.level.gameevent.GameEvent",
		"net.minecraft.world.level.material.Fluids",
	};

	public static synchronized void bootStrap() {
		if (isBootstrapped) return;
		isBootstrapped = true;
		ClassLoader cl = Bootstrap.class.getClassLoader();
		for (String name : HOLDERS) {
			try {
				Class.forName(name, true, cl);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Bootstrap: missing vanilla class " + name, e);
			}
		}
	}
}
