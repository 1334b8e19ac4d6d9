// Stand-in for Minecraft 1.21.1: 2D drawing; keeps the strings, blits (and missing textures), items and tooltips drawn.
package net.minecraft.client.gui;

import java.util.*;
import org.joml.Vector3f;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private static final Map<ResourceLocation, Boolean> MISSING = new HashMap<>();
	private final Minecraft minecraft;
	private final PoseStack pose = new PoseStack();
	private final MultiBufferSource.BufferSource bufferSource;
	private float alpha = 1;
	/** Stand-in records of what was drawn. */
	public final List<String> strings = new ArrayList<>(), tooltips = new ArrayList<>();
	public final List<Blit> blits = new ArrayList<>();
	public final List<ResourceLocation> missingTextures = new ArrayList<>();
	public final List<ItemStack> items = new ArrayList<>();

	/** texture = file or sprite name; x0..y1 = the box on screen after the pose; alpha from setColor. */
	public record Blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
					   float x0, float y0, float x1, float y1, float alpha) {}

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
		this.minecraft = minecraft; this.bufferSource = bufferSource;
	}

	public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }
	public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }
	public PoseStack pose() { return pose; }
	public void flush() { bufferSource.endBatch(); }

	public void setColor(float r, float g, float b, float a) {
		alpha = a;
		RenderSystem.setShaderColor(r, g, b, a);
	}

	public void fill(int x0, int y0, int x1, int y1, int color) {}
	public void fillGradient(int x0, int y0, int x1, int y1, int from, int to) {}

	public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }
	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
		if (text == null) return 0;
		strings.add(text);
		return x + font.width(text) + (shadow ? 1 : 0);
	}
	public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color, true); }
	public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
		return drawString(font, text.getString(), x, y, color, shadow);
	}
	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }
	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
		return drawString(font, Font.toString(text), x, y, color, shadow);
	}

	public void blit(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uw, int vh, int texW, int texH) {
		record(tex, x, y, w, h, u, v);
		if (MISSING.computeIfAbsent(tex, t -> GuiGraphics.class.getClassLoader()
				.getResource("assets/" + t.getNamespace() + "/" + t.getPath()) == null)) missingTextures.add(tex);
	}
	public void blit(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
		blit(tex, x, y, w, h, u, v, w, h, texW, texH);
	}
	public void blit(int x, int y, int blitOffset, int w, int h, TextureAtlasSprite sprite) {
		record(sprite.contents().name(), x, y, w, h, sprite.getU0(), sprite.getV0());
	}
	public void blitSprite(ResourceLocation sprite, int x, int y, int w, int h) { record(sprite, x, y, w, h, 0, 0); }

	private void record(ResourceLocation tex, int x, int y, int w, int h, float u, float v) {
		Vector3f a = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
		Vector3f b = pose.last().pose().transformPosition(x + w, y + h, 0, new Vector3f());
		blits.add(new Blit(tex, x, y, w, h, u, v, a.x, a.y, b.x, b.y, alpha));
	}

	public void renderItem(ItemStack stack, int x, int y) { if (!stack.isEmpty()) items.add(stack); }

	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
		if (stack.getCount() != 1 && !stack.isEmpty()) drawString(font, String.valueOf(stack.getCount()), x + 17, y + 9, 0xFFFFFF, true);
	}

	public void renderTooltip(Font font, ItemStack stack, int x, int y) { tooltips.add(stack.getHoverName().getString()); }
}
