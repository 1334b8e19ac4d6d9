/*
 * Shows a two-page book that is either a recorded-recipe grimoire or a guide of article pages
 * followed by crafting and forge recipe pages. init picks a whole-number scale, centres the book,
 * works out how many craft views fit on a page and rebuilds the craft list, which together fix the
 * page count. render draws the book, lets renderPage fill each side by page kind, draws the arrows
 * and then shows tooltips. Tooltips come from the icons list, which slot, renderCraft and
 * renderRecipe refill during each frame. Clicks on the arrows and two key codes move between
 * spreads through turn.
 */
package ralvavik.paoalchemy.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.StringUtil;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;

import ralvavik.paoalchemy.alchemy.RecordedRecipe;
import ralvavik.paoalchemy.forge.ForgeData;
import ralvavik.paoalchemy.network.ForgeRecipesPayload;
import ralvavik.paoalchemy.registry.ModComponents;

/**
 * A two-page book spread. Used by both the grimoire item (each page is a recorded recipe) and
 * the alchemy guide book (article pages followed by crafting and forge recipe pages).
 */
public class GrimoireScreen extends Screen {
    private static final ResourceLocation BOOK = tex("grimoire_book");
    private static final ResourceLocation LEFT = tex("arrow_left");
    private static final ResourceLocation RIGHT = tex("arrow_right");
    private static final ResourceLocation SLOT = tex("slot");

    /** Crafting recipe ids shown in the guide after the article pages. */
    private static final List<String> CRAFTS = List.of(
            "copper_cauldron", "ladle", "smith_hammer",
            "vial", "flask", "jug", "alchemy_guide", "grimoire");
    /** Fixed vertical pitch per craft – the layout never depends on glyph measurement. */
    private static final int BLOCK_H = 70;

    /**
     * Size of the book texture in texture pixels; every screen position below multiplies book
     * pixels by scale.
     */
    private static final int BW = 164;
    private static final int BH = 110;

    /**
     * Pages 0 to 11 read their title and body from the guide.paoalchemy.<page> keys; craft pages
     * start at index 12.
     */
    private static final int GUIDE_PAGES = 12;
    /** The two page panels on the spread, in book pixels (left page, right page). */
    private static final int[] PAGE_X = { 22, 86 };
    private static final int PAGE_Y = 10;
    private static final int PAGE_W = 56;
    private static final int PAGE_H = 86;

    /** Scale at which page text is drawn. */
    private static final float TEXT = 0.75f;

    private static final int INK = 0xFF3B2A1A;
    private static final int TITLE = 0xFF6B2A10;

    /**
     * Screen-space square recorded while drawing, hit-tested against the mouse after the book
     * renders.
     */
    private record IconSlot(int x, int y, int size, ItemStack stack) {
    }

    private final List<RecordedRecipe> recipes;
    private final boolean guide;
    /**
     * Index of the visible spread; it shows pages spread*2 and spread*2+1.
     */
    private int spread;

    private int left;
    private int top;
    private int scale;
    /** Craft views that fit in one page panel – recomputed on every (re)init. */
    private int perPage = 1;
    /**
     * Holds RecipeHolder and ForgeData.Recipe objects; renderCraft tells them apart with
     * instanceof and skips anything else.
     */
    private final List<Object> crafts = new ArrayList<>();
    /** Item icons drawn this frame, hit-tested for tooltips after the book renders. */
    private final List<IconSlot> icons = new ArrayList<>();

    public GrimoireScreen(ItemStack book, boolean guide) {
        super(Component.translatable(guide ? "item.paoalchemy.alchemy_guide" : "item.paoalchemy.grimoire"));
        this.guide = guide;
        this.recipes = guide ? List.of()
                : book.getOrDefault(ModComponents.RECIPES.get(), List.of());
    }

    private static ResourceLocation tex(String name) {
        return ResourceLocation.fromNamespaceAndPath("paoalchemy", "textures/gui/" + name + ".png");
    }

    /**
     * Guide pages round craft pages up: with 10 crafts and perPage 2 the count is 12 + 11/2 = 17.
     * An empty grimoire still gets one page so the empty message has somewhere to go.
     */
    private int pageCount() {
        if (guide)
            return GUIDE_PAGES + (crafts.size() + perPage - 1) / perPage;
        return Math.max(1, recipes.size());
    }

    /**
     * Rounds up, so 17 pages make 9 spreads and the last right page stays blank.
     */
    private int spreads() {
        return (pageCount() + 1) / 2;
    }

    @Override
    protected void init() {
        // Largest whole-number scale that fits the window, so the book stays pixel-crisp.
        scale = Math.max(1, Math.min(3, Math.min((width - 20) / BW, (height - 20) / BH)));
        // Screen origin of the book; page panels, arrows and hit boxes are all offset from it.
        left = (width - BW * scale) / 2;
        top = (height - BH * scale) / 2;
        // At scale 1 this gives (86-6)/70 = 1, at scale 2 (172-6)/70 = 2 and at scale 3 (258-6)/70
        // = 3 craft views per page.
        perPage = Math.max(1, ((PAGE_H * scale) - 6) / BLOCK_H);

        // Rebuilt on every init; ids with no matching recipe are skipped, and forge recipes from
        // ForgeRecipesPayload.client follow the crafting ones.
        crafts.clear();
        if (guide && minecraft != null && minecraft.level != null) {
            for (String id : CRAFTS)
                minecraft.level.getRecipeManager()
                        .byKey(ResourceLocation.fromNamespaceAndPath("paoalchemy", id))
                        .ifPresent(crafts::add);
            crafts.addAll(ForgeRecipesPayload.client);
        }
        // A resize can change perPage and so the page count, so the spread is clamped; spreads()
        // is at least 1, because the guide has 12 article pages and an empty grimoire is treated
        // as one page.
        spread = Math.min(spread, spreads() - 1);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.blit(BOOK, left, top, BW * scale, BH * scale, 0, 0, BW, BH, BW, BH);

        // Emptied before the pages redraw so stale slots from the last spread cannot show
        // tooltips.
        icons.clear();
        for (int side = 0; side < 2; side++) {
            int page = spread * 2 + side;
            if (page < pageCount())
                renderPage(g, page, left + PAGE_X[side] * scale, top + PAGE_Y * scale, PAGE_W * scale, PAGE_H * scale);
        }

        // The arrow positions here must match the hit boxes in mouseClicked.
        int ar = 12 * scale;
        if (spread > 0)
            g.blit(LEFT, left + 6 * scale, top + BH * scale - ar - 2 * scale, ar, ar, 0, 0, 16, 16, 16, 16);
        if (spread < spreads() - 1)
            g.blit(RIGHT, left + 146 * scale, top + BH * scale - ar - 2 * scale, ar, ar, 0, 0, 16, 16, 16, 16);

        // Checked after all drawing so the tooltip sits over the book; the rectangles are in
        // screen pixels.
        for (IconSlot icon : icons)
            if (mouseX >= icon.x && mouseY >= icon.y
                    && mouseX < icon.x + icon.size && mouseY < icon.y + icon.size)
                g.renderTooltip(font, icon.stack, mouseX, mouseY);
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Dims the world behind the book without the vanilla blur.
        renderTransparentBackground(g);
    }

    /**
     * Text is drawn in page-local units scaled by 0.75, so tw is the panel width in those units; a
     * 112-pixel panel at scale 2 gives tw 149.
     */
    private void renderPage(GuiGraphics g, int page, int x, int y, int w, int h) {
        g.pose().pushPose();
        g.pose().translate(x, y, 0);
        g.pose().scale(TEXT, TEXT, 1f);
        int tw = (int) (w / TEXT);
        int line = 0;

        // This branch pops the pose and pushes it again so the popPose at the end still balances.
        if (guide && page >= GUIDE_PAGES) {
            // Crafting views are drawn in screen coordinates, so leave the text pose for them.
            g.pose().popPose();
            // Index of the first craft on this page: page 13 with perPage 2 starts at craft
            // (13-12)*2 = 2.
            int first = (page - GUIDE_PAGES) * perPage;
            for (int i = 0; i < perPage && first + i < crafts.size(); i++)
                renderCraft(g, crafts.get(first + i), x, y + i * BLOCK_H, w);
            g.pose().pushPose();
            g.pose().translate(x, y, 0);
            g.pose().scale(TEXT, TEXT, 1f);
        } else if (guide) {
            line = text(g, Component.translatable("guide.paoalchemy." + page + ".title")
                    .withStyle(ChatFormatting.BOLD), tw, line, TITLE);
            line++;
            text(g, Component.translatable("guide.paoalchemy." + page + ".body"), tw, line, INK);
        } else if (recipes.isEmpty()) {
            text(g, Component.translatable("gui.paoalchemy.grimoire.empty")
                    .withStyle(ChatFormatting.ITALIC), tw, line, INK);
        } else {
            renderRecipe(g, page, x, y, w, tw);
        }

        String number = String.valueOf(page + 1);
        // Centres the page number horizontally, 6 text units above the bottom of the panel.
        g.drawString(font, number, (tw - font.width(number)) / 2, (int) (h / TEXT) - 6, INK, false);
        g.pose().popPose();
    }

    /** One item from a (possibly tag-based) ingredient, switching every 1.2 seconds. */
    private ItemStack cycle(Ingredient ing) {
        ItemStack[] options = ing.getItems();
        if (options.length == 0)
            return ItemStack.EMPTY;
        // The index advances once per 1200 ms: with 3 options at 3600 ms it is 3 % 3 = 0.
        return options[(int) ((System.currentTimeMillis() / 1200) % options.length)];
    }

    /** A recipe slot: the slot texture with the item drawn inside it. */
    private void slot(GuiGraphics g, int x, int y, ItemStack stack) {
        // The slot is 18 pixels square and the item sits 1 pixel inside; empty slots get no
        // tooltip.
        g.blit(SLOT, x, y, 18, 18, 0, 0, 18, 18, 18, 18);
        if (stack.isEmpty())
            return;
        g.renderItem(stack, x + 1, y + 1);
        g.renderItemDecorations(font, stack, x + 1, y + 1);
        icons.add(new IconSlot(x + 1, y + 1, 16, stack));
    }

    private void title(GuiGraphics g, Component component, int x, int y, int tw) {
        g.pose().pushPose();
        g.pose().translate(x, y, 0);
        g.pose().scale(TEXT, TEXT, 1f);
        // Only the first wrapped line is kept, so a long name is cut off rather than pushing the
        // grid down.
        FormattedCharSequence fit = font.split(component, (int) (tw / TEXT)).get(0);
        g.drawString(font, fit, 0, 0, TITLE, false);
        g.pose().popPose();
    }

    /** One crafting view: title, a 3×3 grid with the true shape, and the result slot. */
    private void renderCraft(GuiGraphics g, Object craft, int x, int y, int w) {
        // The grid starts 9 pixels below the title.
        int gy = y + 9;
        if (craft instanceof RecipeHolder<?> holder) {
            Recipe<?> recipe = holder.value();
            ItemStack result = recipe.getResultItem(minecraft.level.registryAccess());
            title(g, result.getHoverName().copy().withStyle(ChatFormatting.BOLD), x, y, w);

            // Shaped ingredients are stored row by row at the recipe's width; for a 2-wide recipe
            // the slot at column 1, row 1 reads index 1*2+1 = 3, and columns past the width stay
            // empty.
            int cols = recipe instanceof ShapedRecipe shaped ? shaped.getWidth() : 3;
            NonNullList<Ingredient> ings = recipe.getIngredients();
            for (int i = 0; i < 9; i++) {
                int col = i % 3, row = i / 3;
                ItemStack stack = ItemStack.EMPTY;
                if (recipe instanceof ShapedRecipe) {
                    if (col < cols && row * cols + col < ings.size())
                        stack = cycle(ings.get(row * cols + col));
                } else if (i < ings.size()) {
                    stack = cycle(ings.get(i));
                }
                slot(g, x + col * 18, gy + row * 18, stack);
            }

            g.blit(RIGHT, x + 57, gy + 19, 16, 16, 0, 0, 16, 16, 16, 16);
            slot(g, x + 76, gy + 18, result);
        } else if (craft instanceof ForgeData.Recipe forge) {
            title(g, forge.result().getHoverName().copy().withStyle(ChatFormatting.BOLD), x, y, w);

            // The base sits on the left, then each material follows 20 pixels apart, shown with
            // its required count.
            slot(g, x, gy, cycle(forge.base()));
            int mx = x + 22;
            for (int i = 0; i < forge.materials().size(); i++) {
                ForgeData.Material m = forge.materials().get(i);
                slot(g, mx + i * 20, gy, cycle(m.ingredient()).copyWithCount(m.count()));
            }

            // The anvil has no slot texture but is still registered for a tooltip.
            ItemStack anvil = new ItemStack(Items.ANVIL);
            g.renderItem(anvil, x + 1, gy + 23);
            icons.add(new IconSlot(x + 1, gy + 23, 16, anvil));
            g.blit(RIGHT, x + 22, gy + 23, 16, 16, 0, 0, 16, 16, 16, 16);
            slot(g, x + 42, gy + 22, forge.result());
        }
    }

    private void renderRecipe(GuiGraphics g, int index, int x, int y, int w, int tw) {
        // For a grimoire the page index is the recipe index; pageCount equals recipes.size()
        // whenever the list is not empty.
        RecordedRecipe recipe = recipes.get(index);
        int line = text(g, Component.translatable("gui.paoalchemy.grimoire.recipe", index + 1)
                .withStyle(ChatFormatting.BOLD), tw, 0, TITLE);
        line = text(g, Component.translatable("block.paoalchemy." + recipe.tier() + "_cauldron")
                .withStyle(ChatFormatting.ITALIC), tw, line, INK);
        line++;
        line = text(g, Component.translatable("gui.paoalchemy.grimoire.ingredients")
                .withStyle(ChatFormatting.UNDERLINE), tw, line, TITLE);

        // Ingredient icons, laid out in screen coordinates below the heading.
        final int iconScale = 16;
        // Icons take 17 pixels each, so a 112-pixel panel holds 6 per row.
        final int cols = Math.max(1, w / (iconScale + 1));
        // Converts text lines to screen pixels: each line is 9 units at 0.75 scale.
        int iconY = y + (int) (line * 9 * TEXT) + 1;
        for (int i = 0; i < recipe.ingredients().size(); i++) {
            Item item = BuiltInRegistries.ITEM.get(recipe.ingredients().get(i));
            ItemStack stack = new ItemStack(item);
            int ix = x + (i % cols) * (iconScale + 1);
            int iy = iconY + (i / cols) * (iconScale + 1);
            g.pose().pushPose();
            // Undo the page text transform so the icon sits at its screen position.
            float s = iconScale / 12f;
            // Scaling by 16/12 cancels the 0.75 text scale (0.75 × 16/12 = 1), and the translate
            // then cancels the page offset, so ix and iy are plain screen pixels.
            g.pose().scale(s, s, 1f);
            g.pose().translate(-x, -y, 0);
            g.renderItem(stack, ix, iy);
            g.pose().popPose();
            // Stored in screen pixels, matching the mouse coordinates in render.
            icons.add(new IconSlot(ix, iy, iconScale, stack));
        }
        // The row count uses integer division, then pixels become text lines: 7 icons in 6 columns
        // make 2 rows, 34 / 6.75 rounds up to 6, and one spare line gives 7.
        line += (int) Math.ceil((recipe.ingredients().size() + cols - 1) / cols * (iconScale + 1) / (9 * TEXT)) + 1;

        line = text(g, Component.translatable("gui.paoalchemy.grimoire.effects")
                .withStyle(ChatFormatting.UNDERLINE), tw, line, TITLE);
        if (recipe.effects().isEmpty()) {
            text(g, Component.translatable("gui.paoalchemy.grimoire.no_effects")
                    .withStyle(ChatFormatting.ITALIC), tw, line, INK);
        } else {
            for (RecordedRecipe.Entry entry : recipe.effects()) {
                MobEffect effect = BuiltInRegistries.MOB_EFFECT.get(entry.effect());
                // An effect missing from the registry is shown by its raw id.
                MutableComponent name = effect == null
                        ? Component.literal(entry.effect().toString())
                        : Component.translatable(effect.getDescriptionId());
                if (entry.amplifier() > 0)
                    name = name.append(" ").append(Component.translatable("potion.potency." + entry.amplifier()));
                // Duration is added only for known, non-instant effects, at 20 ticks per second.
                if (effect != null && !effect.isInstantenous())
                    name = name.append(" (" + StringUtil.formatTickDuration(entry.ticks(), 20f) + ")");
                line = text(g, Component.literal("- ").append(name), tw, line, INK);
            }
        }
    }

    /** Word-wraps and draws a block of text, returning the next free line index. */
    private int text(GuiGraphics g, Component component, int width, int line, int color) {
        for (FormattedCharSequence wrapped : font.split(component, width)) {
            // Lines are 9 text units apart in the page-local pose set up by renderPage.
            g.drawString(font, wrapped, 0, line * 9, color, false);
            line++;
        }
        return line;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int ar = 12 * scale;
        int ty = top + BH * scale - ar - 2 * scale;
        // Only the left button turns pages, and only inside the arrow row drawn in render.
        if (button == 0 && mouseY >= ty && mouseY < ty + ar) {
            if (spread > 0 && mouseX >= left + 6 * scale && mouseX < left + 6 * scale + ar)
                return turn(-1);
            if (spread < spreads() - 1 && mouseX >= left + 146 * scale && mouseX < left + 146 * scale + ar)
                return turn(1);
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Each key turns only when a spread exists in that direction; otherwise the key passes to
        // Screen.
        if (key == 263 && spread > 0)
            return turn(-1);
        if (key == 262 && spread < spreads() - 1)
            return turn(1);
        return super.keyPressed(key, scanCode, modifiers);
    }

    private boolean turn(int dir) {
        // No clamping happens here; every caller checks the bounds first. Returning true marks the
        // input as handled.
        spread += dir;
        if (minecraft != null && minecraft.player != null)
            minecraft.player.playSound(SoundEvents.BOOK_PAGE_TURN, 1f, 1f);
        return true;
    }
}
