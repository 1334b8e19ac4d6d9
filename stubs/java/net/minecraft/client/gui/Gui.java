// Stand-in for Minecraft 1.21.1: the HUD; draws the ordered GUI layers (the vanilla effects layer included).
package net.minecraft.client.gui;

import net.minecraft.client.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.neoforge.client.extensions.common.IClientMobEffectExtensions;

public class Gui {
	private final Minecraft minecraft;

	public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

	public void render(GuiGraphics graphics, DeltaTracker delta) {
		for (var layer : Minecraft.guiLayers()) {
			graphics.pose().pushPose();
			layer.getValue().render(graphics, delta);
			graphics.pose().popPose();
		}
	}

	/** The vanilla effects layer: each shown effect's icon, drawn by its client extension when it takes over. */
	public void renderEffects(GuiGraphics graphics, DeltaTracker delta) {
		if (minecraft.player == null || minecraft.options.hideGui) return;
		int good = 0, bad = 0;
		for (MobEffectInstance inst : minecraft.player.getActiveEffects()) {
			IClientMobEffectExtensions ext = IClientMobEffectExtensions.of(inst);
			if (!ext.isVisibleInGui(inst) || !inst.showIcon()) continue;
			int x = graphics.guiWidth() - 25, y = 1;
			if (inst.getEffect().value().isBeneficial()) x -= 25 * ++good;
			else { x -= 25 * ++bad; y += 26; }
			graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/effect_background"), x, y, 24, 24);
			float alpha = inst.endsWithin(200) ? 0.5F : 1.0F;
			if (!ext.renderGuiIcon(inst, this, graphics, x, y, 0, alpha)) {
				graphics.setColor(1, 1, 1, alpha);
				graphics.blit(x + 3, y + 3, 0, 18, 18, minecraft.getMobEffectTextures().get(inst.getEffect()));
				graphics.setColor(1, 1, 1, 1);
			}
		}
	}
}
