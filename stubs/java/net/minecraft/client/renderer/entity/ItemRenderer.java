// Stand-in for Minecraft 1.21.1: draws an item as one quad of its sprite, tinted by the item colours (layer 0).
package net.minecraft.client.renderer.entity;

import org.joml.Vector3f;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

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
		Vector3f n = pose.normal().transform(0, 0, 1, new Vector3f());
		for (int i = 0; i < 4; i++) {
			float u = i == 1 || i == 2 ? 1 : 0, v = i < 2 ? 1 : 0;
			Vector3f p = pose.pose().transformPosition(u - 0.5F, 0.5F - v, 0, new Vector3f());
			vc.addVertex(p.x, p.y, p.z).setColor(tint >> 16 & 255, tint >> 8 & 255, tint & 255, tint >>> 24)
					.setUv(sprite.getU(u), sprite.getV(v)).setUv1(overlay & 0xFFFF, overlay >> 16 & 0xFFFF)
					.setUv2(light & 0xFFFF, light >> 16 & 0xFFFF).setNormal(n.x, n.y, n.z);
		}
	}
}
