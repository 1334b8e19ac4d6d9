// Stand-in for Minecraft 1.21.1: a sprite's name.
package net.minecraft.client.renderer.texture;

public record SpriteContents(net.minecraft.resources.ResourceLocation name) {}
