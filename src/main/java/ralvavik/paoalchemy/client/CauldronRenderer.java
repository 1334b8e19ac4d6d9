/*
 * Draws an alchemy cauldron block entity each frame by reading its interpolated client-side state
 * and emitting geometry in a fixed order: the shaded vessel model, optional legs and flames over a
 * tagged heat source, sinking ingredient items, the ladle, boil bubbles, the liquid surface mesh,
 * and last a light column with rising motes. The render method blends every per-frame value from
 * its previous and current tick pair and passes most of them down as arguments. The stir amount,
 * stir angle and beam opening instead travel through instance fields, which must be written before
 * renderSurface and renderBeam run. One pose stack entry wraps all drawing, so the stand offset
 * and danger shake move every piece together.
 */
package ralvavik.paoalchemy.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.joml.Quaternionf;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.block.CauldronTier;
import ralvavik.paoalchemy.item.LadleTier;
import ralvavik.paoalchemy.registry.ModItems;
import ralvavik.paoalchemy.registry.ModTags;

/**
 * Renders the alchemy cauldron: the shaded vessel, legs and flames over a heat source, sinking
 * ingredients, the ladle, a stirred liquid surface with boil bubbles, and light beams with
 * rising motes.
 */
public class CauldronRenderer implements BlockEntityRenderer<AlchemyCauldronBlockEntity> {

    /**
     * Water and both fire sprites are looked up in the block atlas by atlas path, while the beam
     * and bubble textures are full texture paths bound through their own render types.
     */
    private static final ResourceLocation WATER =
            ResourceLocation.withDefaultNamespace("block/water_still");
    private static final ResourceLocation BEAM =
            ResourceLocation.withDefaultNamespace("textures/entity/beacon_beam.png");
    private static final ResourceLocation BUBBLE =
            ResourceLocation.withDefaultNamespace("textures/particle/bubble.png");
    private static final ResourceLocation FIRE =
            ResourceLocation.withDefaultNamespace("block/campfire_fire");
    private static final ResourceLocation SOUL_FIRE =
            ResourceLocation.withDefaultNamespace("block/soul_campfire_fire");
    /**
     * Cells per side of the surface mesh; 8 gives 64 quads and 256 vertices per frame.
     */
    private static final int GRID = 8;
    /** Color multiplier applied to the vessel model. */
    static final float TRIM_SHADE = 0.62F;

    private final BlockRenderDispatcher blocks;
    private final ItemRenderer items;
    /**
     * One cached ladle stack per ladle tier, indexed by ordinal and filled lazily by renderLadle
     * the first time that tier is shown.
     */
    private final ItemStack[] ladles = new ItemStack[LadleTier.values().length];

    /**
     * Stir strength (the interpolated ladle visibility) for the cauldron being drawn; render
     * writes it just before renderSurface, and surfacePoint and wave read it, so it holds only the
     * latest cauldron's value.
     */
    private float swirl;
    /**
     * Interpolated ladle angle in radians, written alongside swirl and read by both the texture
     * twist and the spiral crest phase.
     */
    private float swirlAngle;
    /**
     * Interpolated beam opening, written in render before renderBeam reads it; when the cauldron
     * is empty neither step runs.
     */
    private float beamWidth;

    /**
     * Keeps the block render dispatcher for the vessel model and the item renderer for ingredients
     * and the ladle.
     */
    public CauldronRenderer(BlockEntityRendererProvider.Context ctx) {
        this.blocks = ctx.getBlockRenderDispatcher();
        this.items = ctx.getItemRenderer();
    }

    @Override
    public void render(AlchemyCauldronBlockEntity be, float pt, PoseStack ps,
                       MultiBufferSource buffers, int light, int overlay) {
        CauldronTier tier = be.tier();
        // Continuous animation clock in ticks: the client tick counter plus the partial tick, so
        // waves, flames and motes advance smoothly between ticks.
        float time = be.clientTicks + pt;
        // The vessel only shakes while actually brewing.
        float danger = be.isBrewing() ? be.danger() : 0;

        // Everything below is drawn inside this one pose entry, so the stand lift and the shake
        // apply to model, legs, flames, liquid and beam alike; the popPose at the end must stay
        // paired with it.
        ps.pushPose();
        // With no level the heat source is null, which leaves stand false and skips the lift, legs
        // and flames.
        BlockState heatSrc = be.getLevel() != null
                ? be.getLevel().getBlockState(be.getBlockPos().below()) : null;
        boolean stand = heatSrc != null && heatSrc.is(ModTags.HEAT_SOURCES);
        if (stand) ps.translate(0, be.yOffset(), 0);
        // Danger shake: wobble around the block centre plus a small jitter and bounce.
        if (danger > 0) {
            // Example with danger 1: tilts of up to 1.6 degrees about Z and X, sideways jitter of
            // up to 0.025 blocks, and a bounce of up to 0.0125 that is never negative because of
            // the abs, so the vessel only hops upward.
            float shake = danger * 0.025F;
            // Moving to the bottom centre before rotating and back afterwards makes the tilt pivot
            // there rather than on the block corner.
            ps.translate(0.5, 0, 0.5);
            ps.mulPose(Axis.ZP.rotationDegrees(Mth.sin(time * 2.9F) * danger * 1.6F));
            ps.mulPose(Axis.XP.rotationDegrees(Mth.cos(time * 3.3F) * danger * 1.6F));
            ps.translate(-0.5 + Mth.sin(time * 4.1F) * shake,
                    Math.abs(Mth.sin(time * 5.3F)) * shake * 0.5,
                    -0.5 + Mth.cos(time * 3.7F) * shake);
        }

        // The vessel model, darkened by a uniform color shade.
        BlockState state = be.getBlockState();
        // Each color channel of the baked model is scaled by TRIM_SHADE, so a white texel renders
        // at 0.62 grey; the packed light and overlay passed in are used as given.
        BakedModel model = blocks.getBlockModel(state);
        blocks.getModelRenderer().renderModel(ps.last(),
                buffers.getBuffer(RenderType.cutout()),
                state, model, TRIM_SHADE, TRIM_SHADE, TRIM_SHADE, light, overlay,
                ModelData.EMPTY, RenderType.cutout());

        // Short stands + flames when grounded on a heat source (lit only while the fire runs).
        if (stand) {
            // Extra legs are drawn only for tiers that report zero legs; renderFlames then lowers
            // its planes to reach past them.
            if (tier.legs == 0) {
                renderLegs(ps, buffers.getBuffer(RenderType.cutout()), tier,
                        model.getParticleIcon(ModelData.EMPTY), light);
            }
            // A source with no LIT property always counts as burning; one that has it shows flames
            // only while it is true, and a soul campfire swaps in the soul flame sprite.
            if (!heatSrc.hasProperty(BlockStateProperties.LIT)
                    || Boolean.TRUE.equals(heatSrc.getValue(BlockStateProperties.LIT))) {
                renderFlames(ps, buffers.getBuffer(RenderType.cutout()), tier,
                        heatSrc.is(Blocks.SOUL_CAMPFIRE) ? SOUL_FIRE : FIRE, time);
            }
        }
        // Both values blend last tick and this tick by the partial tick; color, beam, ripple and
        // stir angle below follow the same pattern.
        float ladleShow = Mth.lerp(pt, be.prevLadleShow, be.ladleShow);
        float fill = Mth.lerp(pt, be.prevShownLevel, be.shownLevel);

        // Below 0.01 the cauldron counts as empty and no liquid, ladle, bubbles or beam are drawn.
        if (fill > 0.01F) {
            // Fill maps linearly between the tier's liquid floor and top; fill 0.5 places the
            // surface midway between them.
            float y = Mth.lerp(fill, tier.liquidBottom(), tier.liquidTop());
            float r = Mth.lerp(pt, be.prevR, be.shownR);
            float g = Mth.lerp(pt, be.prevG, be.shownG);
            float b = Mth.lerp(pt, be.prevB, be.shownB);
            float beamTarget = Mth.lerp(pt, be.prevBeam, be.beam);
            this.beamWidth = Mth.lerp(pt, be.prevBeamWidth, be.beamWidth);
            float agitation = Mth.lerp(pt, be.prevRipple, be.ripple);
            // Heat feeds boilAgitation below: heat 0.5 with no danger gives 0.25, and danger 1
            // doubles that to 0.5.
            float heat = be.heat(pt);
            // Heat drives the boiling chop; danger only ever adds to it.
            float boilAgitation = heat * heat * (1 + danger);

            // A strong beam raises the surface's block light so the liquid glows.
            int surfaceLight = beamTarget > 0.05F
                    ? LightTexture.pack(Math.max(LightTexture.block(light), (int) (15 * beamTarget)),
                    LightTexture.sky(light)) : light;
            // Ingredients use the block's own light, not the beam-boosted surface light.
            renderSinking(be, ps, buffers, y, time, pt, light);
            // The ladle is only drawn while there is liquid.
            if (ladleShow > 0.01F) {
                renderLadle(be, ps, buffers, tier, y, pt, ladleShow, light);
            }
            // Bubbles rise from the floor once the brew is hot enough.
            if (heat > 0.2F) {
                // Boil bubbles also get the unboosted light, so they do not glow with the beam.
                renderBoilBubbles(ps, buffers, tier, y, r, g, b, time, heat, light);
            }
            // These fields must be set here, before renderSurface, because surfacePoint and wave
            // read them instead of taking parameters.
            this.swirl = ladleShow;
            this.swirlAngle = Mth.lerp(pt, be.prevLadleAngle, be.ladleAngle) * (float) (Math.PI / 180.0);
            // surfaceLight only ever raises block light: beamTarget 0.5 lifts it to at least 7,
            // and sky light is kept unchanged.
            renderSurface(ps, buffers.getBuffer(RenderType.translucent()), tier, y, r, g, b,
                    time, agitation, boilAgitation, surfaceLight);
            // Beam and motes appear from 0.02 strength, a lower threshold than the 0.05 needed to
            // brighten the surface.
            if (beamTarget > 0.02F) {
                renderBeam(ps, buffers, tier, y, r, g, b, time, beamTarget);
                renderBubbles(ps, buffers, tier, y, r, g, b, time, beamTarget);
            }
        }
        ps.popPose();
    }

    private void renderSurface(PoseStack ps, VertexConsumer vc, CauldronTier tier, float y,
                               float r, float g, float b, float time, float agitation,
                               float boilAgitation, int light) {
        // The water sprite lives in the block atlas, so its UVs are a sub-rectangle that
        // surfacePoint maps into.
        TextureAtlasSprite sprite = Minecraft.getInstance()
                .getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(WATER);
        PoseStack.Pose pose = ps.last();
        // For an interior from 0.125 to 0.875, step is 0.09375 per cell; for a tier height of 16
        // pixels, maxY is 0.99, so no vertex rises past the rim even at peak chop.
        float lo = tier.innerMin(), hi = tier.innerMax();
        // The surface is a GRID x GRID mesh spanning the interior.
        float step = (hi - lo) / GRID;
        // Waves are capped just below the top of the vessel wall.
        float maxY = tier.height / 16.0F - 0.01F;

        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                float x0 = lo + i * step, x1 = x0 + step;
                float z0 = lo + j * step, z1 = z0 + step;
                // Each corner is sampled on its own, so neighbouring quads share heights and UVs.
                surfacePoint(vc, pose, sprite, lo, hi, x0, z0, y, maxY, r, g, b, time, agitation, boilAgitation, light);
                surfacePoint(vc, pose, sprite, lo, hi, x0, z1, y, maxY, r, g, b, time, agitation, boilAgitation, light);
                surfacePoint(vc, pose, sprite, lo, hi, x1, z1, y, maxY, r, g, b, time, agitation, boilAgitation, light);
                surfacePoint(vc, pose, sprite, lo, hi, x1, z0, y, maxY, r, g, b, time, agitation, boilAgitation, light);
            }
        }
    }

    /**
     * Builds one surface vertex: a swirled, zoomed texture coordinate plus a wave-displaced height
     * capped at maxY.
     */
    private void surfacePoint(VertexConsumer vc, PoseStack.Pose pose, TextureAtlasSprite sprite,
                              float lo, float hi, float x, float z, float y, float maxY,
                              float r, float g, float b, float time, float agitation,
                              float boilAgitation, int light) {
        // Dividing by the interior width maps the interior to -0.5..0.5; with interior
        // 0.125..0.875, x = 0.125 gives lx = -0.5.
        float lx = (x - 0.5F) / (hi - lo), lz = (z - 0.5F) / (hi - lo);
        // Stirring twists the texture, more strongly towards the centre.
        float dist = Mth.sqrt(lx * lx + lz * lz);
        // The twist is half the stir angle times (1.4 minus distance): factor 1.4 at the centre
        // and about 0.69 at a corner (distance about 0.71), so the middle turns about twice as far
        // as the corners.
        float ang = swirl * (swirlAngle * 0.5F) * (1.4F - dist);
        float cos = Mth.cos(ang), sin = Mth.sin(ang);
        float sc = 1.0F - 0.3F * swirl; // stirring zooms the texture in slightly
        // Rotate by ang, shrink by sc, then recentre to 0..1; with swirl 1, sc is 0.7, so the
        // surface shows 70 percent of the sprite.
        float ru = (lx * cos - lz * sin) * sc + 0.5F;
        float rv = (lx * sin + lz * cos) * sc + 0.5F;
        // Rotation can push corners outside 0..1; clamping keeps the sampled coordinates inside
        // this sprite's part of the atlas.
        float u = sprite.getU(Mth.clamp(ru, 0.01F, 0.99F));
        float v = sprite.getV(Mth.clamp(rv, 0.01F, 0.99F));
        surfaceVertex(vc, pose, x, Math.min(maxY, y + wave(x, z, time, agitation, boilAgitation)), z, r, g, b, u, v, light);
    }

    /** Height offset of the liquid surface at (x, z). */
    private float wave(float x, float z, float time, float agitation, float boilAgitation) {
        // Offsets from the block centre in blocks; every term below is shaped by the radial
        // distance.
        float dx = x - 0.5F, dz = z - 0.5F;
        float dist = Mth.sqrt(dx * dx + dz * dz);
        // Stirring raises spiral crests that fade in away from the centre.
        float angular = Mth.sin(
                (float) Mth.atan2(dz, dx) * 3F - swirlAngle * 2F + dist * 30F)
                * Math.min(1F, dist * 5F);
        // The spiral has three arms (three times the polar angle), turns at twice the stir angle
        // and winds 30 radians per block outward; the min factor fades it in to full strength at
        // distance 0.2, and with swirl 1 crests reach 0.022.
        float drain = angular * (0.022F * swirl);
        // Stirring also pulls a shallow well down at the centre and lifts the rim a little.
        float well = -0.045F * swirl * Math.max(0F, 0.32F - dist) / 0.32F + 0.01F * swirl * dist;
        // Two slow crossed scrolls keep the calm liquid moving.
        float calm = 0.004F * Mth.sin(time * 0.12F + x * 7F)
                + 0.003F * Mth.cos(time * 0.1F + z * 9F);
        // Rings travel outward from the centre, scaled by agitation and fading linearly to zero at
        // distance 0.625.
        float ripple = agitation * 0.03F * Mth.sin(dist * 34F - time * 0.9F)
                * Math.max(0F, 1F - dist * 1.6F);
        // The boil: fast, small sine chop across the surface (two crossed bands).
        float boil = boilAgitation * (0.008F * Mth.sin(time * 1.3F + x * 23F + z * 17F)
                + 0.006F * Mth.cos(time * 1.7F + x * 31F - z * 13F));
        // The five terms are summed and only the caller caps the top. Example for the well at
        // swirl 1: -0.045 at the centre, +0.0032 at distance 0.32, and 0.005 at distance 0.5 where
        // only the rim lift remains.
        return calm + ripple + boil + drain + well;
    }

    private static void surfaceVertex(VertexConsumer vc, PoseStack.Pose pose, float x, float y,
                                      float z, float r, float g, float b, float u, float v,
                                      int light) {
        // Every surface vertex has alpha 0.88 and an upward normal, so the liquid stays partly
        // see-through whatever the brew color.
        vc.addVertex(pose, x, y, z).setColor(r, g, b, 0.88F)
                .setUv(u, v).setLight(light).setNormal(pose, 0, 1, 0);
    }

    private void renderSinking(AlchemyCauldronBlockEntity be, PoseStack ps,
                               MultiBufferSource buffers, float y, float time, float pt,
                               int light) {
        // The seed goes up per item, so each sinking stack gets its own value for the item
        // renderer.
        int seed = 0;
        for (AlchemyCauldronBlockEntity.Sinking s : be.sinking) {
            // Age is normalised to a 70 tick span: age 0.25 is 17.5 ticks.
            float age = (s.age + pt) / 70.0F;
            // Bob once at the surface, then sink.
            float bob = age < 0.25F
                    ? Mth.sin(age / 0.25F * (float) Math.PI) * 0.06F
                    : -(age - 0.25F) * 0.35F;
            // The bob peaks at +0.06 at age 0.125 and is back to zero at 0.25, then the item sinks
            // 0.35 blocks per unit age, for example -0.2625 at age 1.
            ps.pushPose();
            // Items sit on a ring of radius 0.12 around the centre at their own angle.
            ps.translate(0.5 + Mth.cos(s.angle) * 0.12,
                    y + 0.02 + bob, 0.5 + Mth.sin(s.angle) * 0.12);
            // The spin about Y grows 3 degrees per tick, and the item tips over 120 degrees across
            // a full age.
            ps.mulPose(Axis.YP.rotationDegrees(s.angle + time * 3));
            ps.mulPose(Axis.XP.rotationDegrees(age * 120));
            // Scale shrinks from 0.45 at age 0 to 0.18 at age 1.
            float scale = 0.45F * (1 - age * 0.6F);
            ps.scale(scale, scale, scale);
            items.renderStatic(s.stack, ItemDisplayContext.GROUND, light,
                    OverlayTexture.NO_OVERLAY, ps, buffers, be.getLevel(), seed++);
            ps.popPose();
        }
    }

    private void renderBeam(PoseStack ps, MultiBufferSource buffers, CauldronTier tier, float y,
                            float r, float g, float b, float time, float strength) {
        float span = tier.innerMax() - tier.innerMin();
        float height = tier.beamHeight;
        // The pulse swings between 0.7 and 1.0 with a period of about 42 ticks.
        float pulse = 0.85F + 0.15F * Mth.sin(time * 0.15F); // slow breathe

        ps.pushPose();
        ps.translate(0.5, y, 0.5);
        VertexConsumer vc = buffers.getBuffer(RenderType.beaconBeam(BEAM, true));
        // The beam opens from a thin core to the full interior width.
        float open = 0.15F + 0.85F * beamWidth;
        // open runs from 0.15 (thin core) to 1 (fully open); the 0.002 inset keeps the column just
        // inside the walls. A span of 0.75 fully open gives radius 0.373.
        float radius = span * 0.5F * open - 0.002F; // half-width of the square column
        // Outer alpha is 0.6 times strength and pulse, scrolling 0.03 V per tick; the inner core
        // scrolls at 0.05, so the two layers drift against each other.
        column(vc, ps.last(), radius, height, r, g, b, 0.6F * strength * pulse, time * 0.03F);
        // A thinner, taller, whitened inner core.
        column(vc, ps.last(), radius * 0.6F, height * 1.1F,
                Mth.lerp(0.5F, r, 1), Mth.lerp(0.5F, g, 1),
                Mth.lerp(0.5F, b, 1), 0.35F * strength * pulse, time * 0.05F);
        ps.popPose();
    }

    /** Square column: four faces, each drawn from both sides, with a scrolling texture that
     * fades out towards the top. */
    private static void column(VertexConsumer vc, PoseStack.Pose pose, float w, float h,
                               float r, float g, float b, float alpha, float scroll) {
        // Corners run around the square; face k joins corner k to k+1, wrapping from the fourth
        // back to the first.
        float[][] c = {{-w, -w}, {w, -w}, {w, w}, {-w, w}};
        // The texture repeats every 1/0.6 blocks of height, and subtracting scroll slides it as
        // time passes.
        float v0 = -scroll, v1 = v0 + h * 0.6F;
        for (int k = 0; k < 4; k++) {
            float[] p = c[k], q = c[(k + 1) % 4];
            beamQuad(vc, pose, p[0], p[1], q[0], q[1], h, r, g, b, alpha, v0, v1);
            // The reversed copy gives each face a second quad facing the other way, so it shows
            // from both sides.
            beamQuad(vc, pose, q[0], q[1], p[0], p[1], h, r, g, b, alpha, v0, v1);
        }
    }

    private static void beamQuad(VertexConsumer vc, PoseStack.Pose pose,
                                 float x0, float z0, float x1, float z1, float h,
                                 float r, float g, float b, float alpha, float v0, float v1) {
        // Bottom vertices carry the full alpha and top vertices zero, so the column fades linearly
        // with height; V runs from v1 at the base to v0 at the top.
        beamVertex(vc, pose, x0, 0, z0, r, g, b, alpha, 0, v1);
        beamVertex(vc, pose, x0, h, z0, r, g, b, 0, 0, v0);
        beamVertex(vc, pose, x1, h, z1, r, g, b, 0, 1, v0);
        beamVertex(vc, pose, x1, 0, z1, r, g, b, alpha, 1, v1);
    }

    /** Beam vertices are drawn full-bright with no overlay. */
    private static void beamVertex(VertexConsumer vc, PoseStack.Pose pose, float x, float y, float z, float r, float g,
                                   float b, float a, float u, float v) {
        vc.addVertex(pose, x, y, z).setColor(r, g, b, a).setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(pose, 0, 1, 0);
    }

    /**
     * Motes keep no stored state: position, speed, size and fade all come from the mote index and
     * the clock.
     */
    private void renderBubbles(PoseStack ps, MultiBufferSource buffers, CauldronTier tier, float y,
                               float r, float g, float b, float time, float strength) {
        VertexConsumer vc = buffers.getBuffer(RenderType.entityTranslucent(BUBBLE));
        Quaternionf camera = Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation();
        float span = tier.innerMax() - tier.innerMin();
        // Rise height scales with strength, so a weak beam keeps the motes low.
        float height = tier.beamHeight * strength;
        float lr = Mth.lerp(0.45F, r, 1), // whiten toward a glow
                lg = Mth.lerp(0.45F, g, 1),
                lb = Mth.lerp(0.45F, b, 1);
        // Higher tiers get more motes.
        final int count = 5 + tier.ordinal() * 3;

        for (int k = 0; k < count; k++) {
            float seed = k * 37.17F;
            // Speeds cycle through five steps from 0.008 to 0.018 per tick, so one rise lasts 125
            // down to about 56 ticks.
            float speed = 0.008F + (k % 5) * 0.0025F;
            // life loops through 0..1; the inner frac of the scaled seed gives each mote its own
            // starting offset.
            float life = frac(time * speed + frac(seed * 0.618F));
            // Each mote circles the beam axis while rising, drifting outward, shrinking and
            // fading as it climbs.
            float angle = seed + time * (0.02F + (k % 3) * 0.01F);
            // The radius starts at 8 to 30 percent of the span and widens by half as life reaches
            // 1.
            float radius = span * (0.08F + 0.22F * frac(seed * 0.31F)) * (1 + life * 0.5F);
            float rise = life;
            float size = (0.05F + 0.05F * frac(seed * 0.77F)) * (1 - life * 0.4F);
            // Alpha stays full until life is about 0.29, then fades to zero at the top, scaled by
            // strength.
            float alpha = Mth.clamp((1 - life) * 1.4F, 0, 1) * strength;

            ps.pushPose();
            ps.translate(0.5 + Mth.cos(angle) * radius,
                    y + rise * height,
                    0.5 + Mth.sin(angle) * radius);
            // Applying the camera orientation after the translate turns the unit quad to face the
            // viewer.
            ps.mulPose(camera);
            ps.scale(size, size, size);
            PoseStack.Pose pose = ps.last();
            bubbleVertex(vc, pose, -1, -1, lr, lg, lb, alpha, 0, 1, LightTexture.FULL_BRIGHT);
            bubbleVertex(vc, pose, 1, -1, lr, lg, lb, alpha, 1, 1, LightTexture.FULL_BRIGHT);
            bubbleVertex(vc, pose, 1, 1, lr, lg, lb, alpha, 1, 0, LightTexture.FULL_BRIGHT);
            bubbleVertex(vc, pose, -1, 1, lr, lg, lb, alpha, 0, 0, LightTexture.FULL_BRIGHT);
            ps.popPose();
        }
    }

    private static void bubbleVertex(VertexConsumer vc, PoseStack.Pose pose, float x, float y, float r, float g,
                                     float b, float a, float u, float v, int light) {
        // Quads lie in the local XY plane with a +Z normal; callers rotate them toward the camera
        // first.
        vc.addVertex(pose, x, y, 0).setColor(r, g, b, a)
                .setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(pose, 0, 0, 1);
    }

    /** Boil bubbles: each rises from the floor at a fresh random spot every cycle, then swells
     * and pops at the surface. */
    private void renderBoilBubbles(PoseStack ps, MultiBufferSource buffers, CauldronTier tier,
                                   float surface, float r, float g, float b, float time, float heat,
                                   int light) {
        VertexConsumer vc = buffers.getBuffer(RenderType.entityTranslucent(BUBBLE));
        Quaternionf camera = Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation();
        // The 0.04 inset keeps bubble centres off the walls, and bottom sits 0.03 above the liquid
        // floor.
        float lo = tier.innerMin() + 0.04F, hi = tier.innerMax() - 0.04F;
        float bottom = tier.liquidBottom() + 0.03F;
        // depth never drops below 0.02, so a nearly empty cauldron still gives bubbles a short
        // climb.
        float depth = Math.max(0.02F, surface - bottom);
        float lr = Mth.lerp(0.6F, r, 1),
                lg = Mth.lerp(0.6F, g, 1),
                lb = Mth.lerp(0.6F, b, 1);
        // More bubbles with higher tiers and more heat.
        int count = (int) ((6 + tier.ordinal() * 5)
                * Mth.clamp((heat - 0.2F) / 0.8F, 0, 1) * 2);

        // Count example: tier ordinal 1 at heat 0.6 gives 11 x 0.5 x 2 = 11 bubbles, and 22 at
        // heat 1. The caller only runs this above heat 0.2, so the clamp keeps count non-negative.
        for (int k = 0; k < count; k++) {
            float seed = k * 12.9898F;
            // Hotter brews cycle faster: the heat factor runs from 0.6 at heat 0.2 to 1 at heat 1.
            float speed = (0.02F + 0.02F * frac(seed * 0.41F)) * (0.5F + heat * 0.5F);
            float cycle = time * speed + frac(seed * 0.73F);
            // The integer part counts completed trips and feeds the hash below, so each trip picks
            // a new spot; phase is the 0..1 progress within the trip.
            int round = Mth.floor(cycle);
            float phase = cycle - round;
            // Pseudo-random position, new for every cycle.
            float hx = frac(Mth.sin(seed + round * 78.233F) * 43758.547F);
            float hz = frac(Mth.sin(seed * 1.7F + round * 39.425F) * 24634.635F);
            float x = Mth.lerp(hx, lo, hi);
            float z = Mth.lerp(hz, lo, hi);
            // Base size ranges from 0.02 to 0.045 per bubble.
            float base = 0.02F + 0.025F * frac(seed * 0.19F);
            float y, size, alpha;
            // The first 75 percent of each cycle is the rise, the last 25 percent the pop.
            if (phase < 0.75F) {
                // Rising, accelerating and growing, with a slight wobble.
                float rise = phase / 0.75F;
                // Squaring makes the bubble start slowly and speed up: halfway through the rise it
                // has climbed only a quarter of the depth.
                y = bottom + rise * rise * depth;
                x += Mth.sin(time * 0.4F + seed) * 0.01F;
                size = base * (0.5F + rise * 0.5F);
                alpha = 0.55F;
            } else {
                // Popping at the surface: swell and fade out.
                float pop = (phase - 0.75F) / 0.25F;
                y = surface + 0.005F;
                size = base * (1 + pop * 0.9F);
                // The bubble grows to 1.9 times base while alpha falls from 0.9 along 1 minus pop
                // squared, so it stays visible through most of the pop and vanishes at the end.
                alpha = 0.9F * (1 - pop * pop);
            }

            ps.pushPose();
            ps.translate(x, y, z);
            ps.mulPose(camera);
            ps.scale(size, size, size);
            PoseStack.Pose pose = ps.last();
            // Unlike the beam motes, boil bubbles use the block's packed light, so they darken in
            // dim surroundings.
            bubbleVertex(vc, pose, -1, -1, lr, lg, lb, alpha, 0, 1, light);
            bubbleVertex(vc, pose, 1, -1, lr, lg, lb, alpha, 1, 1, light);
            bubbleVertex(vc, pose, 1, 1, lr, lg, lb, alpha, 1, 0, light);
            bubbleVertex(vc, pose, -1, 1, lr, lg, lb, alpha, 0, 0, light);
            ps.popPose();
        }
    }

    /**
     * Fractional part in [0, 1), also for negatives: frac(-0.25) is 0.75 because floor rounds
     * down.
     */
    private static float frac(float f) {
        return f - Mth.floor(f);
    }

    /** Four short corner legs reaching below the vessel. */
    private static void renderLegs(PoseStack ps, VertexConsumer vc, CauldronTier tier,
                                   TextureAtlasSprite sprite, int light) {
        // Legs are 2 pixels square (t = 0.125) and hang 2 pixels below the block origin; lo is the
        // tier's wall offset in blocks. With tier.min 2, legs cover 0.125..0.25 and 0.75..0.875 on
        // each axis.
        float lo = tier.min / 16f, hi = 1 - lo, t = 0.125f, bot = -0.125f;
        float[][] corners = {{lo, lo}, {hi - t, lo}, {lo, hi - t}, {hi - t, hi - t}};
        for (float[] c : corners) {
            // Each leg runs from the bottom up to y 0, where the vessel model begins.
            box(ps.last(), vc, sprite, c[0], bot, c[1], c[0] + t, 0, c[1] + t, light);
        }
    }

    /** Crossed flame planes under the vessel floor, drawn full-bright. */
    private static void renderFlames(PoseStack ps, VertexConsumer vc, CauldronTier tier,
                                     ResourceLocation texture, float time) {
        TextureAtlasSprite sp = Minecraft.getInstance()
                .getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(texture);
        PoseStack.Pose pose = ps.last();
        // Flame planes are inset 0.06 inside the wall offset so they stay under the vessel.
        float lo = tier.min / 16f + 0.06f, hi = 1 - lo;
        // For tiers that get added legs (legs 0), -0.1375 lies just below the legs' -0.125 bottom.
        float y0 = tier.legs > 0 ? 0f : -0.1375f; // reach down past the added legs
        // The top edge meets the vessel floor height, converted from pixels to blocks.
        float y1 = tier.floor / 16f;
        // V starts at 0.35, cropping the top 35 percent of the flame sprite; the bottom vertices
        // take V1.
        float u0 = sp.getU0(), u1 = sp.getU1(), v0 = sp.getV(0.35F), v1 = sp.getV1();
        int light = LightTexture.FULL_BRIGHT; // full-bright, always
        float[][] planes = {
                {lo, 0.5f, hi, 0.5f}, {0.5f, lo, 0.5f, hi}, // centred crossed pair
                {lo, lo, hi, hi}, {lo, hi, hi, lo}};        // diagonal pair
        for (float[] p : planes) {
            flameQuad(vc, pose, p[0], p[1], p[2], p[3], y0, y1, u0, u1, v0, v1, light);
            // Each plane is emitted twice with its ends swapped so it shows from both sides.
            flameQuad(vc, pose, p[2], p[3], p[0], p[1], y0, y1, u0, u1, v0, v1, light);
        }
    }

    private static void flameQuad(VertexConsumer vc, PoseStack.Pose pose, float x0, float z0,
                                  float x1, float z1, float y0, float y1,
                                  float u0, float u1, float v0, float v1, int light) {
        // White vertex color keeps the sprite colors unchanged; U runs from u0 at the first
        // endpoint to u1 at the second.
        vc.addVertex(pose, x0, y0, z0).setColor(1f, 1f, 1f, 1f)
                .setUv(u0, v1).setLight(light).setNormal(pose, 0, 1, 0);
        vc.addVertex(pose, x1, y0, z1).setColor(1f, 1f, 1f, 1f)
                .setUv(u1, v1).setLight(light).setNormal(pose, 0, 1, 0);
        vc.addVertex(pose, x1, y1, z1).setColor(1f, 1f, 1f, 1f)
                .setUv(u1, v0).setLight(light).setNormal(pose, 0, 1, 0);
        vc.addVertex(pose, x0, y1, z0).setColor(1f, 1f, 1f, 1f)
                .setUv(u0, v0).setLight(light).setNormal(pose, 0, 1, 0);
    }

    private void renderLadle(AlchemyCauldronBlockEntity be, PoseStack ps, MultiBufferSource buffers,
                             CauldronTier tier, float y, float pt, float show, int light) {
        // The ladle circles at a fixed off-centre radius, following the stir angle.
        float angle = Mth.lerp(pt, be.prevLadleAngle, be.ladleAngle);
        // Radius is 20 percent of the interior width; with a span of 0.75 the ladle circles 0.15
        // from the centre.
        float radius = (tier.innerMax() - tier.innerMin()) * 0.2F;
        float rad = angle * (float) (Math.PI / 180.0);
        ps.pushPose();
        // show also lifts the ladle by up to 0.04 and scales it below, so it rises and grows in as
        // show goes from 0 to 1.
        ps.translate(0.5 + Mth.cos(rad) * radius, y + 0.04 * show,
                0.5 + Mth.sin(rad) * radius);
        // Face along the circle, tilted.
        ps.mulPose(Axis.YP.rotationDegrees(-angle + 90));
        ps.mulPose(Axis.ZP.rotationDegrees(-25));
        float scale = 0.5F * show;
        ps.scale(scale, scale, scale);
        // The block entity's ladle index picks the tier; its stack is created on first use and
        // reused every frame after.
        LadleTier lt = LadleTier.byIndex(be.ladleTier());
        if (ladles[lt.ordinal()] == null) {
            ladles[lt.ordinal()] = new ItemStack(ModItems.LADLES.get(lt).get());
        }
        items.renderStatic(ladles[lt.ordinal()], ItemDisplayContext.FIXED, light,
                OverlayTexture.NO_OVERLAY, ps, buffers, be.getLevel(), 0);
        ps.popPose();
    }

    /** Box with one sprite on its four sides and bottom (side V by box height), with
     *  fake-AO shading per face. */
    private static void box(PoseStack.Pose pose, VertexConsumer vc, TextureAtlasSprite sp,
                            float x0, float y0, float z0, float x1, float y1, float z1, int light) {
        // U covers the first eighth of the sprite (2 of 16 pixels); side V spans the box height as
        // a sprite fraction, so a 0.125-tall leg samples 2 pixels. The bottom uses a 0.125 square
        // patch, and no top face is emitted.
        float u0 = sp.getU(0), u1 = sp.getU(0.125F), v0 = sp.getV(0), v1 = sp.getV(y1 - y0);
        // Faces follow in order -Z, +Z, -X, +X and bottom, each listing its top edge first so V
        // grows downward.
        quad(pose, vc, light, 0, 0, -1, u0, u1, v0, v1, x0, y1, z0, x1, y1, z0, x1, y0, z0, x0, y0, z0);
        quad(pose, vc, light, 0, 0, 1, u0, u1, v0, v1, x1, y1, z1, x0, y1, z1, x0, y0, z1, x1, y0, z1);
        quad(pose, vc, light, -1, 0, 0, u0, u1, v0, v1, x0, y1, z1, x0, y1, z0, x0, y0, z0, x0, y0, z1);
        quad(pose, vc, light, 1, 0, 0, u0, u1, v0, v1, x1, y1, z0, x1, y1, z1, x1, y0, z1, x1, y0, z0);
        quad(pose, vc, light, 0, -1, 0, u0, u1, v0, sp.getV(0.125F), x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1);
    }

    private static void quad(PoseStack.Pose pose, VertexConsumer vc, int light, float nx, float ny, float nz,
                             float u0, float u1, float v0, float v1, float ax, float ay, float az, float bx, float by,
                             float bz, float cx, float cy, float cz, float dx, float dy, float dz) {
        float shade = ny < 0 ? 0.5f : (nx != 0 ? 0.6f : 0.8f); // fake AO: dim underside, darker east/west sides
        // Corners take UVs (u0,v0), (u1,v0), (u1,v1), (u0,v1) in order, so callers pass them
        // top-left, top-right, bottom-right, bottom-left as seen on the texture.
        vc.addVertex(pose, ax, ay, az).setColor(shade, shade, shade, 1)
                .setUv(u0, v0).setLight(light).setNormal(pose, nx, ny, nz);
        vc.addVertex(pose, bx, by, bz).setColor(shade, shade, shade, 1)
                .setUv(u1, v0).setLight(light).setNormal(pose, nx, ny, nz);
        vc.addVertex(pose, cx, cy, cz).setColor(shade, shade, shade, 1)
                .setUv(u1, v1).setLight(light).setNormal(pose, nx, ny, nz);
        vc.addVertex(pose, dx, dy, dz).setColor(shade, shade, shade, 1)
                .setUv(u0, v1).setLight(light).setNormal(pose, nx, ny, nz);
    }

    @Override
    public AABB getRenderBoundingBox(AlchemyCauldronBlockEntity be) {
        // The block cube grows up by beamHeight + 0.5 for the beam and motes, down one block for
        // the legs and flames below the origin, then 0.1 on every side. With beamHeight 4 that
        // spans y - 1.1 to y + 6.6.
        return new AABB(be.getBlockPos())
                .expandTowards(0, be.tier().beamHeight + 0.5, 0).expandTowards(0, -1, 0).inflate(0.1);
    }
}
