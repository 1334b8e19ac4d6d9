// Stand-in for Minecraft 1.21.1: a model id with its variant.
package net.minecraft.client.resources.model;

public record ModelResourceLocation(net.minecraft.resources.ResourceLocation id, String variant) {}
