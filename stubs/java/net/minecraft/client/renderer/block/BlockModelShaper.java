// Stand-in for Minecraft 1.21.1: block state -> model lookup.
package net.minecraft.client.renderer.block;

import java.util.Map;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockModelShaper {
	private final ModelManager modelManager;

	public BlockModelShaper(ModelManager modelManager) { this.modelManager = modelManager; }

	public BakedModel getBlockModel(BlockState state) { return modelManager.getModel(stateToModelLocation(state)); }

	public static ModelResourceLocation stateToModelLocation(BlockState state) {
		return stateToModelLocation(BuiltInRegistries.BLOCK.getKey(state.getBlock()), state);
	}

	public static ModelResourceLocation stateToModelLocation(ResourceLocation id, BlockState state) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Property<?>, Comparable<?>> e : state.getValues().entrySet()) {
			if (sb.length() != 0) sb.append(',');
			sb.append(e.getKey().getName()).append('=').append(valueName(e.getKey(), e.getValue()));
		}
		return new ModelResourceLocation(id, sb.toString());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
		return property.getName((T) value);
	}
}
