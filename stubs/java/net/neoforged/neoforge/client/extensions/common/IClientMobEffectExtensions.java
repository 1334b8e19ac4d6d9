// Stand-in for NeoForge 21.1: client rendering hooks of a mob effect.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.world.effect.*;

public interface IClientMobEffectExtensions {
	static IClientMobEffectExtensions of(MobEffectInstance instance) {
		return RegisterClientExtensionsEvent.MOB_EFFECTS.getOrDefault(instance.getEffect().value(), new IClientMobEffectExtensions() {});
	}

	default boolean renderInventoryIcon(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen,
			GuiGraphics graphics, int x, int y, int blitOffset) {
		return false;
	}

	default boolean renderGuiIcon(MobEffectInstance instance, Gui gui, GuiGraphics graphics, int x, int y, float z, float alpha) {
		return false;
	}
}
