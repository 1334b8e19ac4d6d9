/*
 * Draws the stir and forge HUD as a GUI layer above the crosshair. Each frame, render draws the
 * forge panel while the forge sim is active; otherwise it finds the cauldron to show through
 * target. Before the stir starts it draws a pulsing ladle prompt. Once the stir has started it
 * scales the pose about a pivot, then draws the nine-slice panel, the body for the current mode
 * and a row of hits and misses. The clock used for the frame is stored in the block entity's
 * shownClock, and StirPredict reads it back so inputs are judged against what was on screen. The
 * blit helpers treat every texture as K times the GUI pixel size.
 */
package ralvavik.paoalchemy.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import ralvavik.paoalchemy.ClientConfig;
import ralvavik.paoalchemy.block.AlchemyCauldronBlock;
import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.forge.ForgeManager;
import ralvavik.paoalchemy.forge.ForgeSim;
import ralvavik.paoalchemy.registry.ModItems;

// Stir pixel HUD with a client display scale and a fixed pixel size
/**
 * Draws the cauldron stir HUD using the 9-slice panel and item icons.
 */
@EventBusSubscriber(modid = "paoalchemy", value = Dist.CLIENT)
public class StirHud {

    private static final ResourceLocation PANEL = tex("panel");
    private static final ResourceLocation BAR = tex("bar");
    private static final ResourceLocation ZONE = tex("zone");
    private static final ResourceLocation KNOB = tex("knob");
    private static final ResourceLocation BLANK = tex("keys/blank");
    private static final ResourceLocation TIMER_BG = tex("timer_bg");
    private static final ResourceLocation TIMER_FILL = tex("timer_fill");
    private static final ResourceLocation HIT_ON = tex("hit_on");
    private static final ResourceLocation HIT_OFF = tex("hit_off");
    private static final ResourceLocation MISS = tex("miss");
    /**
     * W is the panel and bar width in GUI pixels; the bar's usable track is W minus its two
     * 12-pixel caps.
     */
    private static final int W = 160;
    private static final int BAR_H = 18;
    /**
     * Every blit multiplies UVs and texture sizes by K, so a texture laid out as 76x37 pixels here
     * is a 304x148 file.
     */
    private static final int K = 4;
    /**
     * Indexed by letter number, 0 for a up to 25 for z; key() and renderLetter index it with c -
     * 'a'.
     */
    private static final ResourceLocation[] KEYS = new ResourceLocation[26];
    static {
        for (int i = 0; i < 26; i++) KEYS[i] = tex("keys/" + (char)('a' + i));
    }

    private static ItemStack[] icons;
    /**
     * Built on first use rather than at class load, so the ModItems suppliers are only resolved
     * once a frame is drawn. Index 0 is the strike icon, 1 the quench icon and 2 the prompt icon.
     */
    private static ItemStack[] icons() {
        if (icons == null) {
            icons = new ItemStack[]{
                    new ItemStack(ModItems.HAMMER.get()),
                    new ItemStack(Items.WATER_BUCKET),
                    new ItemStack(ModItems.LADLE.get())
            };
        }
        return icons;
    }

    private static ResourceLocation tex(String name) {
        return ResourceLocation.fromNamespaceAndPath("paoalchemy",
                "textures/gui/stir/" + name + ".png");
    }

    @SubscribeEvent
    public static void register(RegisterGuiLayersEvent event) {
        // The layer id is paoalchemy:stir, and it draws after the vanilla crosshair.
        event.registerAbove(VanillaGuiLayers.CROSSHAIR,
                ResourceLocation.fromNamespaceAndPath("paoalchemy", "stir"),
                StirHud::render);
    }

    /** The cauldron to show the HUD for: the locked stir, else the stirring cauldron under the crosshair (or above the block hit). */
    static AlchemyCauldronBlockEntity target(Minecraft mc) {
        if (mc.level == null) return null;
        // A locked cauldron wins even after the crosshair has moved off it, but only while it is
        // still stirring.
        if (StirLock.lockedPos() != null
                && mc.level.getBlockEntity(StirLock.lockedPos()) instanceof AlchemyCauldronBlockEntity locked
                && locked.isStirring()) return locked;
        if (!(mc.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) return null;
        BlockPos pos = hit.getBlockPos();
        // A hit on a block that is not a cauldron retries one block up, so looking at the block
        // under a cauldron still finds it.
        if (!(mc.level.getBlockState(pos).getBlock() instanceof AlchemyCauldronBlock)) {
            pos = pos.above();
        }
        return mc.level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be && be.isStirring() ? be : null;
    }

    /**
     * Fills the w by h area by repeating the uw by vh source rectangle at (u, v) and crops the
     * last tile in each row and column. For example, w=50 with uw=20 draws tiles 20, 20 and 10
     * wide.
     */
    private static void tiled(GuiGraphics g, ResourceLocation t, int tw, int th,
                              int x, int y, int w, int h, int u, int v, int uw, int vh) {
        for (int xx = 0; xx < w; xx += uw) {
            for (int yy = 0; yy < h; yy += vh) {
                int cw = Math.min(uw, w - xx);
                int ch = Math.min(vh, h - yy);
                g.blit(t, x + xx, y + yy,
                        cw, ch,
                        u * K, v * K, cw * K, ch * K,
                        tw * K, th * K);
            }
        }
    }

    /**
     * su and sv are the slice edges in the 76x37 panel texture, and dx and dy are the matching
     * screen edges. Corners keep their size (left 10, right 9, top and bottom 7), while edges and
     * centre are tiled. With w=184 the middle column is 165 wide, drawn as source pieces of 57, 57
     * and 51.
     */
    private static void nine(GuiGraphics g, int x, int y, int w, int h) {
        int[] su = {0, 10, 67, 76};
        int[] sv = {0, 7, 30, 37};
        int[] dx = {x, x + 10, x + w - 9, x + w};
        int[] dy = {y, y + 7, y + h - 7, y + h};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                tiled(g, PANEL, 76, 37,
                        dx[i], dy[j], dx[i + 1] - dx[i], dy[j + 1] - dy[j],
                        su[i], sv[j], su[i + 1] - su[i], sv[j + 1] - sv[j]);
            }
        }
    }

    /**
     * Horizontal three-slice at the full texture height: a left cap of l, a right cap of r, and a
     * middle tiled from the one-pixel column at tw/2.
     */
    private static void three(GuiGraphics g, ResourceLocation t, int tw, int th,
                              int x, int y, int w, int l, int r) {
        // A width of 0 or 1 draws nothing, which is why timer never passes less than 2.
        if (w <= 1) return;
        // When the caps don't fit, the width is split between them. For example, w=9 with l=r=7
        // gives l=4 and r=5, and the middle is 0 wide, so tiled draws nothing.
        if (w < l + r) {
            l = w / 2;
            r = w - l;
        }
        g.blit(t, x, y, l, th, 0, 0, l * K, th * K, tw * K, th * K);
        tiled(g, t, tw, th, x + l, y, w - l - r, th, tw / 2, 0, 1, th);
        g.blit(t, x + w - r, y, r, th, (tw - r) * K, 0, r * K, th * K, tw * K, th * K);
    }

    private static void icon(GuiGraphics g, ResourceLocation t, int tw, int th,
                             int x, int y, int size) {
        // Stretches the whole texture into a square of the given size.
        g.blit(t, x, y, size, size, 0, 0, tw * K, th * K, tw * K, th * K);
    }

    private static void render(GuiGraphics g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui) return;

        // the forge sim takes the screen while active
        if (ForgeClient.active()) {
            renderForge(g, mc, delta.getGameTimeDeltaPartialTick(false));
            return;
        }

        AlchemyCauldronBlockEntity be = target(mc);
        if (be == null) return;
        float pt = delta.getGameTimeDeltaPartialTick(false);
        // The frame's clock is saved so that StirPredict.seenClock can time a click or key against
        // the state the player saw.
        double time = be.clock(pt);
        be.shownClock = time;

        int cx = g.guiWidth() / 2;
        // The HUD sits at 66% of the screen height while StirCamera is showing, otherwise 18
        // pixels below centre.
        int y = StirCamera.isShowing() ? (int) (g.guiHeight() * 0.66f) : g.guiHeight() / 2 + 18;
        if (!be.isStirStarted()) {
            // The prompt is drawn before the pose is pushed, so it does not get the pixel-scale
            // correction.
            renderPrompt(g, be, time, cx, y);
            return;
        }

        // keep the constant pixel size and allow the client to adjust
        float scale = (float) (ClientConfig.HUD_PIXEL_SCALE.get() / mc.getWindow().getGuiScale());
        // Scaling about (cx, y - 6) keeps that point fixed on screen. For example, a pixel scale
        // of 2 at GUI scale 4 gives 0.5.
        int pivotY = y - 6;
        g.pose().pushPose();
        g.pose().translate(cx, pivotY, 0);
        g.pose().scale(scale, scale, 1f);
        g.pose().translate(-cx, -pivotY, 0);

        // panel widens past 160 to fit the progress row
        int panelH = be.mode() == AlchemyCauldronBlockEntity.MODE_BAR ? 61 : 73;
        // With 20 needed, progressWidth is 190, so the panel is 214 wide instead of 184.
        int panelW = Math.max(W, progressWidth(be.stirNeeded())) + 24;
        nine(g, cx - panelW / 2, y - 8, panelW, panelH);
        switch (be.mode()) {
            case AlchemyCauldronBlockEntity.MODE_LETTERS -> renderLetter(g, be, time, cx, y);
            case AlchemyCauldronBlockEntity.MODE_RHYTHM -> renderRhythm(g, be, time, cx, y);
            case AlchemyCauldronBlockEntity.MODE_MEMORY -> renderMemory(g, be, time, cx, y);
            default -> renderBar(g, be, time, cx - W / 2, y);
        }
        // The progress row always sits 28 pixels above the panel's bottom edge.
        renderProgress(g, be.stirNeeded(), be.stirHits(), be.stirMisses(), cx, y + panelH - 28);

        g.pose().popPose();
    }

    /** Forge HUD: bar, target zone, power knob and a phase icon above the panel. */
    private static void renderForge(GuiGraphics g, Minecraft mc, float pt) {
        ForgeSim st = ForgeClient.sim();
        ForgeClient.shown(pt);
        int cx = g.guiWidth() / 2;
        int y = StirCamera.isShowing() ? (int) (g.guiHeight() * 0.66f) : g.guiHeight() / 2 + 18;
        float scale = (float) (ClientConfig.HUD_PIXEL_SCALE.get() / mc.getWindow().getGuiScale());
        int pivotY = y - 6;
        int panelH = 61;
        int panelW = Math.max(W, progressWidth(st.needed)) + 24;

        g.pose().pushPose();
        g.pose().translate(cx, pivotY, 0);
        g.pose().scale(scale, scale, 1f);
        g.pose().translate(-cx, -pivotY, 0);

        nine(g, cx - panelW / 2, y - 8, panelW, panelH);
        int x = cx - W / 2;
        three(g, BAR, 33, 18, x, y, W, 12, 11);
        // The track runs between the bar's 12-pixel caps, 136 pixels wide; zone and power values
        // are fractions of it.
        int inner0 = x + 12, inner = W - 24;
        float zl, zr;
        // In quench the zone is centred on quenchZone, and its half-width comes from quenchWidth
        // at the current heat.
        if (st.phase == ForgeManager.PHASE_QUENCH) { // quench zone, width from heat
            float qc = ForgeClient.quenchZone(pt);
            float qw = ForgeManager.quenchWidth(st.heat) / 2f;
            zl = qc - qw; zr = qc + qw;
        } else {
            float zc = ForgeClient.zone(pt);
            zl = zc - st.zoneWidth / 2f; zr = zc + st.zoneWidth / 2f;
        }
        // The zone edges are truncated to whole pixels and not clamped; only the knob below is
        // clamped to the track.
        int z0 = inner0 + (int) (zl * inner);
        int z1 = inner0 + (int) (zr * inner);
        three(g, ZONE, 21, 10, z0, y + 4, z1 - z0, 7, 7);
        int m = inner0 + Mth.clamp((int) (ForgeClient.power(pt) * inner), 0, inner);
        icon(g, KNOB, 12, 12, m - 6, y - 4, 12);

        // Strike shows the heat left; quench shows quench progress; any other phase has no timer.
        if (st.phase == ForgeManager.PHASE_STRIKE) {
            timer(g, x, y + 18 + 3, W, ForgeClient.heatLeft(pt));
        }
        if (st.phase == ForgeManager.PHASE_QUENCH) {
            timer(g, x, y + 18 + 3, W, ForgeClient.quenchProgress());
        }

        // The water bucket marks quench, and the hammer marks every other phase. It is drawn at
        // 1.5x, centred 22 pixels above the bar.
        ItemStack phaseIcon = st.phase == ForgeManager.PHASE_QUENCH ? icons()[1] : icons()[0];
        g.pose().pushPose();
        g.pose().translate(cx, y - 22, 0);
        g.pose().scale(1.5f, 1.5f, 1f);
        g.renderItem(phaseIcon, -8, -8);
        g.pose().popPose();

        renderProgress(g, st.needed, st.hits, st.misses, cx, y + panelH - 28);
        g.pose().popPose();
    }

    // Ladle prompt before the stir starts. Pulses faster as the time runs out
    private static void renderPrompt(GuiGraphics g, AlchemyCauldronBlockEntity be,
                                     double clock, int cx, int y) {
        float left = be.awaitTimeLeft(clock); // 1 = just appeared, 0 = about to expire
        // The clock is wrapped to 4096 before it becomes a float, so that large values keep enough
        // precision for smooth sine motion.
        float time = (float) (clock % 4096.0);
        // The pulse rate rises from 0.3 when just shown to 0.9 at expiry. The scale swings between
        // 1.05 and 1.35.
        float s = 1.2f + 0.15f * Mth.sin(time * (0.3f + (1f - left) * 0.6f));

        g.pose().pushPose();
        g.pose().translate(cx, y + 4, 0);
        g.pose().scale(s, s, 1f);
        // The icon rocks up to 15 degrees either way.
        g.pose().mulPose(Axis.ZP.rotationDegrees(15f * Mth.sin(time * 0.25f)));
        g.renderItem(icons()[2], -8, -8);
        g.pose().popPose();

        timer(g, cx - 30, y + 18, 60, left);
    }

    private static void renderBar(GuiGraphics g, AlchemyCauldronBlockEntity be, double time, int x, int y) {
        three(g, BAR, 33, 18, x, y, W, 12, 11);
        int inner0 = x + 12;
        int inner = W - 24;
        // The zone edges are the centre plus or minus half the width, as fractions of the
        // 136-pixel track.
        int z0 = inner0 + (int) ((be.zoneCenter() - be.zoneWidth() / 2f) * inner);
        int z1 = inner0 + (int) ((be.zoneCenter() + be.zoneWidth() / 2f) * inner);
        three(g, ZONE, 21, 10, z0, y + 4, z1 - z0, 7, 7);
        int m = inner0 + Mth.clamp((int) (be.markerPos(time) * inner), 0, inner); // round marker
        icon(g, KNOB, 12, 12, m - 6, y - 4, 12);
        // The timer sits 3 pixels below the 18-pixel bar.
        timer(g, x, y + 18 + 3, W, be.stirTimeLeft(time));
    }

    private static void renderLetter(GuiGraphics g, AlchemyCauldronBlockEntity be, double time,
                                     int cx, int y) {
        // A negative letter draws no key, only the timer.
        if (be.letter() >= 0) {
            char c = (char) ('a' + be.letter());
            ResourceLocation key = KEYS[c - 'a'];
            int frame = be.ladleBoost > 4 ? 32 : 0; // second half of the sprite is the bright frame
            // The key pulses between 30 and 34 pixels.
            int size = 32 + (int) (2 * Mth.sin((float) (time % 4096.0) * 0.6f));
            // The texture is two 128x128 frames side by side in a 256x128 file; u 0 is the plain
            // frame and u 128 the bright one.
            g.blit(key, cx - size / 2, y, size, size,
                    frame * K, 0, 128, 128, 256, 128);
        }
        timer(g, cx - W / 2, y + 34, W, be.letterTimeLeft(time));
    }

    private static void renderRhythm(GuiGraphics g, AlchemyCauldronBlockEntity be, double time,
                                     int cx, int y) {
        float ph = be.rhythmPhase(time);
        // The target is lit near the beat: the last 14% of each phase and the first 10% of the
        // next.
        boolean beat = ph > 0.86f || ph < 0.1f;
        int cy = y + 13;
        int target = 18;
        icon(g, beat ? HIT_ON : HIT_OFF, 8, 8, cx - target / 2, cy - target / 2, target);
        // The ring shrinks from 38 pixels at phase 0 to 18 pixels, the target size, at phase 1.
        int ring = (int) (target + (1f - ph) * 20f); // shrinks in toward the target
        // The ring is hidden for the last 8% of the phase. Its alpha of phase x 2.5 fades it in
        // over the first 40%.
        if (ph < 0.92f) {
            RenderSystem.enableBlend();
            g.setColor(1f, 1f, 1f, Mth.clamp(ph * 2.5f, 0f, 1f));
            icon(g, KNOB, 12, 12, cx - ring / 2, cy - ring / 2, ring);
            // The colour is reset so that later draws are not left translucent.
            g.setColor(1f, 1f, 1f, 1f);
            RenderSystem.disableBlend();
        }
        timer(g, cx - W / 2, y + 34, W, be.stirTimeLeft(time));
    }

    /** Memory mode: shows the sequence one key at a time, then the keys typed so far, within the 160px layout. */
    private static void renderMemory(GuiGraphics g, AlchemyCauldronBlockEntity be,
                                     double time, int cx, int y) {
        String seq = be.memSeq();
        if (be.memShowing(time)) {
            int l = be.memShownLetter(time);
            if (l >= 0) key(g, (char) ('a' + l), cx - 16, y, 32, false);
            // While the sequence is being shown, the timer stays full.
            timer(g, cx - W / 2, y + 34, W, 1f);
            return;
        }
        // row of keys centred on cx; typed ones shown pressed, the rest blank
        int size = 20, step = 22;
        // The row is seq.length x 22 - 2 wide, since the last key has no trailing gap. For
        // example, 5 keys span 108 pixels, so x0 is cx - 54.
        int x0 = cx - (seq.length() * step - 2) / 2;
        for (int i = 0; i < seq.length(); i++) {
            if (i < be.memIndex()) {
                // Characters before memIndex have been typed and show pressed. They go through
                // key(), which indexes KEYS by c - 'a'.
                key(g, Character.toLowerCase(seq.charAt(i)), x0 + i * step, y + 6, size, true);
            } else {
                // Untyped slots use the left, unpressed frame of the blank key.
                g.blit(BLANK, x0 + i * step, y + 6, size, size, 0, 0, 128, 128, 256, 128);
            }
        }
        timer(g, cx - W / 2, y + 34, W, be.stirTimeLeft(time));
    }

    private static void key(GuiGraphics g, char c, int x, int y, int size, boolean pressed) {
        ResourceLocation k = KEYS[c - 'a'];
        // Pressed keys use the right half of the texture (u 128); unpressed keys use the left
        // half.
        g.blit(k, x, y, size, size, pressed ? 128f : 0f, 0, 128, 128, 256, 128);
    }

    private static void timer(GuiGraphics g, int x, int y, int w, float left) {
        three(g, TIMER_BG, 21, 10, x, y, w, 7, 7);
        // The fill is at least 2 wide, so an expired timer still shows a sliver. For example,
        // w=160 with left=0.5 fills 80.
        three(g, TIMER_FILL, 21, 10, x, y, Math.max(2, (int) (w * left)), 7, 7);
    }

    /**
     * More than 12 needed icons shrinks them from 10 to 7 pixels.
     */
    private static int iconSize(int needed) { return needed > 12 ? 7 : 10; }

    /** Pixel width of the progress row, must match the draw below. */
    private static int progressWidth(int needed) {
        int step = iconSize(needed) + 1;
        // Needed icons, a 6-pixel gap, then 3 miss slots. For example, 8 needed gives a step of 11
        // and 88 + 6 + 33 = 127.
        return needed * step + 6 + 3 * step;
    }

    private static void renderProgress(GuiGraphics g, int needed, int hits, int misses, int cx, int y) {
        int size = iconSize(needed);
        int step = size + 1;
        int x = cx - progressWidth(needed) / 2;
        for (int i = 0; i < needed; i++) {
            // The first hits slots are lit; the rest stay off.
            icon(g, i < hits ? HIT_ON : HIT_OFF, 8, 8, x + i * step, y, size);
        }
        int mx = x + needed * step + 6;
        for (int i = 0; i < 3; i++) {
            // Three miss slots are always drawn: filled up to the miss count, and the rest shown
            // as off hit icons.
            if (i < misses) icon(g, MISS, 16, 15, mx + i * step, y, size);
            else icon(g, HIT_OFF, 8, 8, mx + i * step, y, size);
        }
    }
}
