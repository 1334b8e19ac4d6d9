// Stand-in for NeoForge 21.1: ids of the vanilla HUD layers (those drawn here).
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.*;

public final class VanillaGuiLayers {
	public static final ResourceLocation CROSSHAIR = ResourceLocation.withDefaultNamespace("crosshair"),
			EFFECTS = ResourceLocation.withDefaultNamespace("effects");
}
