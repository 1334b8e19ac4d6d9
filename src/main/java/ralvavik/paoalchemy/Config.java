/*
 * Builds a NeoForge config spec of gameplay settings on one shared builder. Brewing gets an
 * explosion switch, a speed multiplier from 0.1 to 20 (default 1.0) and a stirring-minigame
 * switch. Anvil forging gets four range-checked timings in seconds: the hit-zone jump interval,
 * its per-heat step, its floor and the needle crossing time.
 */
package ralvavik.paoalchemy;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue UNSTABLE_EXPLOSIONS = BUILDER
            .comment("Unstable brews explode when they finish brewing")
            .define("unstableExplosions", true);

    public static final ModConfigSpec.DoubleValue BREW_SPEED = BUILDER
            .comment("Global brewing speed multiplier")
            .defineInRange("brewSpeed", 1.0, 0.1, 20.0);

    public static final ModConfigSpec.BooleanValue STIR_MINIGAME = BUILDER
            .comment("Brews must be stirred with a ladle (timing minigame) before they are ready")
            .define("stirMinigame", true);

    public static final ModConfigSpec.DoubleValue FORGE_ZONE_JUMP = BUILDER
            .comment("Anvil forging: seconds between jumps of the hit zone in the first heat")
            .defineInRange("forgeZoneJumpSeconds", 1.15, 0.3, 10.0);

    /**
     * Zero is inside the allowed range.
     */
    public static final ModConfigSpec.DoubleValue FORGE_ZONE_JUMP_STEP = BUILDER
            .comment("Anvil forging: seconds the hit zone gets faster on each following heat")
            .defineInRange("forgeZoneJumpStepSeconds", 0.15, 0.0, 2.0);

    /**
     * Its lower bound (0.2) sits below the jump interval's lower bound (0.3), and its default of
     * 0.65 is below the jump default of 1.15.
     */
    public static final ModConfigSpec.DoubleValue FORGE_ZONE_JUMP_MIN = BUILDER
            .comment("Anvil forging: fastest the hit zone can jump, in seconds")
            .defineInRange("forgeZoneJumpMinSeconds", 0.65, 0.2, 10.0);

    public static final ModConfigSpec.DoubleValue FORGE_NEEDLE = BUILDER
            .comment("Anvil forging: seconds the needle takes to cross the bar in the first heat")
            .defineInRange("forgeNeedleSeconds", 1.2, 0.4, 5.0);

    /**
     * Package-private, so only code in this package can reach the built spec. It is built last so
     * that every value defined above is part of it.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
