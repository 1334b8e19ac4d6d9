// Stand-in for Minecraft 1.21.1: emits a baked model's quads into a consumer.
package net.minecraft.client.renderer.block;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.client.model.data.*;

public class ModelBlockRenderer {
	public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
			float r, float g, float b, int light, int overlay, ModelData data, RenderType renderType) {
		// The r, g, b tint is ignored and white is passed, unlike Minecraft, which applies it to
		// tinted quads.
		for (BakedQuad quad : quads(model, state, data, renderType)) consumer.putBulkData(pose, quad, 1, 1, 1, 1, light, overlay);
	}

	public static List<BakedQuad> quads(BakedModel model, BlockState state, ModelData data, RenderType type) {
		List<BakedQuad> out = new ArrayList<>();
		for (int i = 0; i <= 6; i++) out.addAll(model.getQuads(state, i < 6 ? Direction.values()[i] : null, RandomSource.create(42L), data, type));
		return out;
	}
}
