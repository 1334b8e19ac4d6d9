package ralvavik.paoalchemy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

import ralvavik.paoalchemy.ClientConfig;
import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;

/**
 * A short, cinematic third-person shot that eases in over a stirred cauldron or the forge
 * anvil.
 *
 * <p>The shot runs through a blend value so entering and leaving ease in and fade out instead
 * of snapping the view. The local player and hand are not rendered while blending.</p>
 */
@EventBusSubscriber(modid = "paoalchemy", value = Dist.CLIENT)
public class StirCamera {
    /**
     * At 20 ticks per second the shot eases fully in or out in 0.7 s.
     */
    private static final int BLEND_TICKS = 14;

    private static float blend;
    /**
     * The previous tick's blend lets apply interpolate smoothly within a tick.
     */
    private static float prevBlend;

    /**
     * These values are kept once brewing stops, so the fade-out glides back from the last shot.
     */
    private static Vec3 shotPos = Vec3.ZERO;
    private static float shotYaw;
    private static float shotPitch;

    public record Shot(Vec3 pos, float yaw, float pitch, boolean detached) {}

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Must be captured before blend changes at the end of the tick.
        prevBlend = blend;

        BlockPos pot = StirLock.lockedPos();
        boolean forging = ForgeClient.active() && mc.player != null
                && ClientConfig.CINEMATIC_CAMERA.get();
        // Skip locked positions whose block entity is not actually a cauldron – a stale
        // lock must not yank the camera out of nowhere.
        boolean stirring = pot != null && mc.player != null && ClientConfig.CINEMATIC_CAMERA.get()
                && mc.level.getBlockEntity(pot) instanceof AlchemyCauldronBlockEntity;
        boolean brewing = forging || stirring;

        // When both apply, the forge shot wins over the cauldron.
        if (forging) {
            // Aim at the top face of the anvil.
            BlockPos anvil = ForgeClient.pos();
            Vec3 center = new Vec3(anvil.getX() + 0.5, anvil.getY() + 1.0, anvil.getZ() + 0.5);
            computeShot(mc, center, 1.3, 1.2);
        } else if (brewing) {
            // Brewing without forging means stirring, which already checked the block entity type.
            AlchemyCauldronBlockEntity be = (AlchemyCauldronBlockEntity) mc.level.getBlockEntity(pot);
            BlockPos bp = be.getBlockPos();

            // Aim at the liquid surface.
            computeShot(mc, new Vec3(bp.getX() + 0.5,
                    bp.getY() + be.tier().liquidTop() + be.yOffset(), bp.getZ() + 0.5), 1.4, 1.55);
        }

        // Moves 1/14 per tick toward 1 while brewing and toward 0 otherwise, clamped to 0..1.
        blend = Mth.clamp(blend + (brewing ? 1 : -1) / (float) BLEND_TICKS, 0, 1);
    }

    /**
     * Places the camera {@code dist} away from {@code pot} on the player's side, raised by
     * {@code up}, looking at the target. Clipped against the world so the camera never sinks
     * into a block.
     */
    private static void computeShot(Minecraft mc, Vec3 pot, double dist, double up) {
        // A horizontal vector from the target to the player, so the camera sits on the player's
        // side.
        Vec3 away = new Vec3(mc.player.getX() - pot.x, 0, mc.player.getZ() - pot.z);
        // 1.0E-4 squared is a horizontal offset under 0.01 blocks, too short to normalize
        // reliably.
        if (away.lengthSqr() < 1.0E-4) {
            // Standing on the target itself: fall back to the reversed facing, flattened.
            away = Vec3.directionFromRotation(0, mc.player.getYRot()).reverse().multiply(1, 0, 1);
        }
        away = away.normalize();

        Vec3 desired = pot.add(away.scale(dist)).add(0, up, 0);
        // The ray starts 0.6 above the target rather than at its surface.
        HitResult hit = mc.level.clip(new ClipContext(pot.add(0, 0.6, 0), desired,
                ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, mc.player));
        // After a hit, the camera pulls back 0.2 toward the target so it stays off the blocking
        // surface.
        Vec3 cam = hit.getType() == HitResult.Type.MISS ? desired
                : hit.getLocation().add(away.scale(-0.2));

        // Aim slightly below the target point.
        Vec3 look = pot.add(0, -0.05, 0).subtract(cam);
        shotPos = cam;
        // Converts atan2 to Minecraft yaw, where 0 faces +Z. Positive pitch looks down.
        shotYaw = (float) (Mth.atan2(look.z, look.x) * Mth.RAD_TO_DEG) - 90;
        shotPitch = (float) -(Mth.atan2(look.y, Math.sqrt(look.x * look.x + look.z * look.z)) * Mth.RAD_TO_DEG);
    }

    /** Keep the local player body out of the way of the brewing shot while blending. */
    @SubscribeEvent
    public static void hidePlayer(RenderPlayerEvent.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        if (blend > 0f && event.getEntity() == mc.player)
            event.setCanceled(true);
    }

    /** Hide the first-person arm while blending – the shot is third person only. */
    @SubscribeEvent
    public static void hideHand(RenderHandEvent event) {
        if (blend > 0f)
            event.setCanceled(true);
    }

    /** Whether the shot is currently blending in or showing. */
    public static boolean isShowing() {
        return blend > 0f;
    }

    /**
     * Blends the eye camera toward the shot with a smoothstep so it glides in and out;
     * returns null while the shot is inactive.
     */
    public static Shot apply(Vec3 eyePos, float eyeYaw, float eyePitch, Entity camera, float partialTick) {
        float t = Mth.lerp(partialTick, prevBlend, blend);
        if (t <= 0f)
            return null;
        // Smoothstep: t = 0.25 gives 0.156, t = 0.5 gives 0.5, and it eases at both ends.
        float e = t * t * (3 - 2 * t);

        Vec3 pos = eyePos.lerp(shotPos, e);
        // wrapDegrees turns the shortest way, e.g. from 170 to -170 it turns by +20 instead of
        // -340.
        float yaw = eyeYaw + Mth.wrapDegrees(shotYaw - eyeYaw) * e;
        float pitch = Mth.lerp(e, eyePitch, shotPitch);
        // The camera detaches only above t = 0.15, where smoothstep has moved about 6% of the way.
        return new Shot(pos, yaw, pitch, t > 0.15f);
    }

}
