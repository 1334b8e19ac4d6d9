// Stand-in for Minecraft 1.21.1: render types (equal when name and texture match).
package net.minecraft.client.renderer;

import net.minecraft.resources.*;

public record RenderType(String name, ResourceLocation texture) {
	private static final RenderType CUTOUT = new RenderType("cutout", null), TRANSLUCENT = new RenderType("translucent", null);

	public static RenderType cutout() { return CUTOUT; }
	public static RenderType translucent() { return TRANSLUCENT; }
	public static RenderType entityTranslucent(ResourceLocation tex) { return new RenderType("entity_translucent", tex); }
	public static RenderType beaconBeam(ResourceLocation tex, boolean translucent) { return new RenderType(translucent ? "beacon_beam_translucent" : "beacon_beam", tex); }
}
