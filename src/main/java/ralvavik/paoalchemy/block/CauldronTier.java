/*
 * Describes each cauldron tier's brewing limits (ingredients, doses, tolerance, speed, amplifier,
 * effect count) and its model geometry, and turns the raw numbers into block-space values. Each
 * constant passes one row of the table to the constructor, which copies it into final fields. The
 * helper methods derive bucket capacity from declaration order, and liquid and interior bounds by
 * dividing sixteenth-of-a-block sizes by 16.
 */
package ralvavik.paoalchemy.block;

import java.util.Locale;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

public enum CauldronTier implements StringRepresentable {
    //                                       ing dos tol  spd amp fx  min max   in fl legs hgt
    COPPER("copper_cauldron",      3,3, 4, 1.00f,0,1, 1.5f,13.5f,4.5f,3, 2,1.5f),
    IRON("iron_cauldron",          5,6, 7, 1.25f,1,2, 1.0f,15.5f,3.5f,3, 2,2),
    AMETHYST("amethyst_cauldron",  7,9,11, 1.50f,2,3, 0.5f,16.5f,3,  3, 2,2.6f),
    NETHERITE("netherite_cauldron",10,16,16, 2.00f,3,4, 0,17.5f,2.5f,3.5f,2,3.4f);

    /**
     * Built from getSerializedName, so it reads and writes "copper", "iron" and so on, not the id
     * strings.
     */
    public static final Codec<CauldronTier> CODEC =
            StringRepresentable.fromEnum(CauldronTier::values);

    private final String id;
    public final int maxIngredients;
    public final int maxDoses;
    public final int tolerance;
    public final int maxAmplifier;
    public final int maxEffects;
    public final int legs;

    //Speed multiplier; higher tiers are faster.
    public final float speed;

    public final float beamHeight;

    //Dimensions, in sixteenths of a block.
    public final float min, height, inner, floor;

    CauldronTier(String id,int ingredients,int doses,int tolerance,float speed,
                 int maxAmplifier,int maxEffects,
                 float min,float height, float inner,float floor,int legs,float beamHeight) {
        this.id = id;
        this.maxIngredients = ingredients;
        this.maxDoses = doses;
        this.tolerance = tolerance;
        this.speed = speed;
        this.maxAmplifier = maxAmplifier;
        this.maxEffects = maxEffects;
        this.min = min;
        this.height = height;
        this.inner = inner;
        this.floor = floor;
        this.legs = legs;
        this.beamHeight = beamHeight;
    }

    public String id() { return id; }

    /**
     * Depends on declaration order: COPPER 1, IRON 2, AMETHYST 3, NETHERITE 4; reordering the
     * constants changes capacity.
     */
    public int buckets() { return this.ordinal() + 1; }

    /**
     * Rounds up so every dose fits, and is kept at least 1 even if maxDoses is 0. IRON:
     * ceil(6/2)=3; NETHERITE: ceil(16/4)=4.
     */
    public int dosesPerBucket() { return Math.max(1, ((int) Math.ceil((double) maxDoses / this.buckets()))); }

    /**
     * COPPER: 4.5/16 = 0.28125, so innerMax is 0.71875.
     */
    public float innerMin() { return inner / 16f; }
    public float innerMax() { return 1 - innerMin(); }

    public float liquidBottom(){ return floor / 16f; }
    /**
     * One sixteenth below the rim; COPPER gives 12.5/16 = 0.78125, over a bottom of 3/16 = 0.1875.
     */
    public float liquidTop(){ return (height - 1) / 16f; }

    /**
     * Every declared tier has 2 legs, so each one gets 0.5625.
     */
    public float lower() { return legs > 0 ? 0.5625f : 0.4375f; }

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
