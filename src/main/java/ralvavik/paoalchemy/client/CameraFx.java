/*
 * Requests from shake and pulse raise intensities that each client tick decays, and the two
 * viewport hooks interpolate between the previous and current tick's values to wobble camera
 * angles and narrow the FOV. Overlapping requests keep the larger value instead of stacking.
 */
package ralvavik.paoalchemy.client;

import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

import ralvavik.paoalchemy.ClientConfig;

/**
 * Camera shake and FOV pulse.
 * Purely cosmetic; gated by the CAMERA_EFFECTS client config.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "paoalchemy")
public class CameraFx {
    private static float shake, prevShake;
    private static float pulse, prevPulse;
    private static int ticks;

    public static void shake(float amount) {
        // Keeps the larger of current and requested, capped at 2; shake(3) at 0.5 gives 2.
        if (ClientConfig.CAMERA_EFFECTS.get()) shake = Math.min(2.0f, Math.max(shake, amount));
    }

    public static void pulse(float amount) {
        if (ClientConfig.CAMERA_EFFECTS.get()) pulse = Math.min(1.0f, Math.max(pulse, amount));
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        ticks++;
        // Saved before decay so the render hooks can lerp by partial tick between ticks.
        prevShake = shake;
        prevPulse = pulse;
        shake *= 0.82f;
        pulse *= 0.78f;
        // From 2, decay by 0.82 per tick drops below this cutoff after about 27 ticks.
        if (shake < 0.01f) shake = 0;
        if (pulse < 0.01f) pulse = 0;
    }

    @SubscribeEvent
    public static void angles(ViewportEvent.ComputeCameraAngles event) {
        float pt = (float) event.getPartialTick();
        float s = Mth.lerp(pt, prevShake, shake);
        if (s <= 0) return;
        // Time includes the partial tick so the wobble moves smoothly between ticks.
        float t = ticks + pt;
        event.setYaw(event.getYaw() + Mth.sin(t * 2.3f) * s * 1.6f);
        event.setPitch(event.getPitch() + Mth.cos(t * 2.9f) * s * 1.6f);
        event.setRoll(event.getRoll() + Mth.sin(t * 3.7f) * s * 2.2f);
    }

    @SubscribeEvent
    public static void fov(ViewportEvent.ComputeFov event) {
        float p = Mth.lerp((float) event.getPartialTick(), prevPulse, pulse);
        // A full pulse of 1 narrows FOV by 7%, so 70 becomes 65.1.
        if (p > 0) event.setFOV(event.getFOV() * (1 - p * 0.07f));
    }
}
