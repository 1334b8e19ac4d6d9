// Stand-in for Minecraft 1.21.1: 2D drawing; keeps the strings, blits and items drawn.
package net.minecraft.client.gui;

import java.util.*;
import org.joml.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;

public class GuiGraphics {
	private final Minecraft minecraft;
	private final PoseStack pose = new PoseStack();
	// Stand-in: what was drawn.
	public final List<String> strings = new ArrayList<>();
	public final List<Blit> blits = new ArrayList<>();
	public final List<ResourceLocation> missingTextures = new ArrayList<>();
	public final List<DrawnItem> items = new ArrayList<>();

	public record Blit(ResourceLocation texture, float x0, float x1) {}
	public record DrawnItem(ItemStack stack, float x, float y) {}

	public GuiGraphics(Minecraft minecraft) { this.minecraft = minecraft; }

	public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }
	public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }
	public PoseStack pose() { return pose; }
	/**
	 * Ignored here, unlike Minecraft, which tints later draws.
	 */
	public void setColor(float r, float g, float b, float a) {}

	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
		strings.add(text);
		return x + font.width(text) + (shadow ? 1 : 0);
	}
	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
		StringBuilder sb = new StringBuilder();
		text.accept((index, style, codePoint) -> { sb.appendCodePoint(codePoint); return true; });
		return drawString(font, sb.toString(), x, y, color, shadow);
	}

	public void blit(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uw, int vh, int texW, int texH) {
		blit(tex, x, w);
		if (getClass().getResource("/assets/" + tex.getNamespace() + "/" + tex.getPath()) == null) missingTextures.add(tex);
	}
	public void blit(int x, int y, int blitOffset, int w, int h, TextureAtlasSprite sprite) { blit(sprite.contents().name(), x, w); }

	private void blit(ResourceLocation tex, int x, int w) {
		blits.add(new Blit(tex, pose.last().pose().transformPosition(x, 0, 0, new Vector3f()).x,
				pose.last().pose().transformPosition(x + w, 0, 0, new Vector3f()).x));
	}

	public void renderItem(ItemStack stack, int x, int y) {
		Vector3f at = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
		items.add(new DrawnItem(stack.copy(), at.x, at.y));
	}
	/**
	 * Only the count is noted, unlike Minecraft, which also draws the durability bar and cooldown
	 * overlay.
	 */
	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) { if (stack.getCount() != 1) strings.add(String.valueOf(stack.getCount())); }
	/**
	 * Draws nothing, unlike Minecraft, which draws the item's tooltip.
	 */
	public void renderTooltip(Font font, ItemStack stack, int x, int y) {}
}
