// Stand-in for Minecraft 1.21.1: an inventory screen that lists the active effects (icons via client extensions).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.neoforge.client.extensions.common.IClientMobEffectExtensions;

public abstract class EffectRenderingInventoryScreen<T> extends Screen {
	protected final T menu;

	protected EffectRenderingInventoryScreen(T menu, Component title) { super(title); this.menu = menu; }

	@Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		int x = width / 2 + 90, y = height / 2 - 83;
		for (MobEffectInstance inst : minecraft.player.getActiveEffects()) {
			if (!IClientMobEffectExtensions.of(inst).renderInventoryIcon(inst, this, graphics, x + 6, y, 0))
				graphics.blit(x + 6, y + 7, 0, 18, 18, minecraft.getMobEffectTextures().get(inst.getEffect()));
			y += 33;
		}
	}
}
