// Stand-in for Minecraft 1.21.1: emits a baked model's quads into a consumer.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class ModelBlockRenderer {
	public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
							float r, float g, float b, int light, int overlay, ModelData data, RenderType renderType) {
		RandomSource random = RandomSource.create();
		for (int i = 0; i <= 6; i++) {
			random.setSeed(42L);
			for (BakedQuad quad : model.getQuads(state, i < 6 ? Direction.values()[i] : null, random, data, renderType)) {
				boolean t = quad.isTinted(); // vanilla: only tinted quads take the colour
				consumer.putBulkData(pose, quad, t ? r : 1, t ? g : 1, t ? b : 1, 1, light, overlay);
			}
		}
	}
}
