// Stand-in for Minecraft 1.21.1: the HUD (the GUI layers, the vanilla effects layer).
package net.minecraft.client.gui;

import net.minecraft.client.*;
import net.minecraft.world.effect.*;
import net.neoforged.neoforge.client.extensions.common.*;

public class Gui {
	public void render(GuiGraphics graphics, DeltaTracker delta) {
		for (var layer : Minecraft.GUI_LAYERS) layer.getValue().render(graphics, delta);
	}

	public void renderEffects(GuiGraphics graphics) {
		Minecraft minecraft = Minecraft.getInstance();
		int x = graphics.guiWidth();
		for (MobEffectInstance inst : minecraft.player.getActiveEffects()) {
			if (!inst.showIcon()) continue;
			// Icons go in one row 25 px apart, unlike Minecraft's separate rows for beneficial and
			// harmful effects.
			x -= 25;
			if (!IClientMobEffectExtensions.of(inst).renderGuiIcon(inst, this, graphics, x, 1, 0, 1))
				graphics.blit(x + 3, 4, 0, 18, 18, minecraft.getMobEffectTextures().get(inst.getEffect()));
		}
	}
}
