// Stand-in for NeoForge 21.1: ids of the vanilla HUD layers.
package net.neoforged.neoforge.client.gui;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public final class VanillaGuiLayers {
	public static final ResourceLocation CAMERA_OVERLAYS = ResourceLocation.withDefaultNamespace("camera_overlays"),
			CROSSHAIR = ResourceLocation.withDefaultNamespace("crosshair"), HOTBAR = ResourceLocation.withDefaultNamespace("hotbar"),
			EFFECTS = ResourceLocation.withDefaultNamespace("effects"), CHAT = ResourceLocation.withDefaultNamespace("chat");
	/** Stand-in: the vanilla layers in drawing order. */
	public static final List<ResourceLocation> ORDER = List.of(CAMERA_OVERLAYS, CROSSHAIR, HOTBAR, EFFECTS, CHAT);
}
