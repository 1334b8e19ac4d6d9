// Stand-in for Minecraft 1.21.1: draws an item as one tinted quad of its sprite.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.color.item.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemRenderer {
	private final ItemColors itemColors;
	private final TextureAtlas blockAtlas;

	public ItemRenderer(ItemColors itemColors, TextureAtlas blockAtlas) { this.itemColors = itemColors; this.blockAtlas = blockAtlas; }

	public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
			MultiBufferSource buffers, Level level, int seed) {
		if (stack.isEmpty()) return;
		TextureAtlasSprite sprite = blockAtlas.getSprite(BuiltInRegistries.ITEM.getKey(stack.getItem()).withPrefix("item/"));
		int tint = itemColors.getColor(stack, 0);
		VertexConsumer vc = buffers.getBuffer(RenderType.cutout());
		PoseStack.Pose pose = poseStack.last();
		// Draws one flat sprite quad, unlike Minecraft, which renders the item's baked model, so
		// block items look like flat items.
		for (int i = 0; i < 4; i++) {
			float u = i == 1 || i == 2 ? 1 : 0, v = i < 2 ? 1 : 0;
			vc.addVertex(pose, u - 0.5F, 0.5F - v, 0).setColor(tint >> 16 & 255, tint >> 8 & 255, tint & 255, tint >>> 24)
					.setUv(sprite.getU(u), sprite.getV(v)).setOverlay(overlay).setLight(light).setNormal(pose, 0, 0, 1);
		}
	}
}
