/*
 * Builds a NeoForge config spec of three client settings on one shared builder: a HUD scale from 1
 * to 8 (default 3) and two switches, for the stirring camera shot and for camera effects, both on
 * by default.
 */
package ralvavik.paoalchemy;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client-side settings: HUD sizing and the stirring camera. */
public class ClientConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.DoubleValue HUD_PIXEL_SCALE = BUILDER
            .comment("Screen pixels per texture pixel for the stirring minigame HUD (bigger = larger HUD)")
            .defineInRange("hudPixelScale", 3.0, 1.0, 8.0);

    public static final ModConfigSpec.BooleanValue CINEMATIC_CAMERA = BUILDER
            .comment("While stirring, move the camera to a fixed shot above the cauldron")
            .define("cinematicCamera", true);

    public static final ModConfigSpec.BooleanValue CAMERA_EFFECTS = BUILDER
            .comment("Camera shake and zoom pulses from the stirring minigame and cauldron bursts")
            .define("cameraEffects", true);

    /**
     * Static fields initialise top to bottom, so this build runs after all three values above are
     * added to BUILDER; any value declared below it would be left out of the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
