package ralvavik.paoalchemy.item;

import net.minecraft.world.item.Item;

import ralvavik.paoalchemy.registry.ModItems;

/**
 * Container tiers for brewed potions, each with its own dose count,
 * stack size, duration factor and drinking time.
 */
public enum BottleType {
    VIAL("vial", 1, 16, 0.5F, 20),
    FLASK("flask", 2, 1, 0.75F, 32),
    JUG("jug", 4, 1, 1.0F, 48);

    public final String id;
    /** Sips a brewed item holds before it empties. */
    public final int doses;
    /** Stack size for this tier. */
    public final int stackSize;
    /** Effect duration multiplier for this tier. */
    public final float durationFactor;
    /** Ticks to drink — bigger containers take longer to down. */
    public final int drinkTicks;

    BottleType(String id, int doses, int stackSize, float durationFactor, int drinkTicks) {
        this.id = id;
        this.doses = doses;
        this.stackSize = stackSize;
        this.durationFactor = durationFactor;
        this.drinkTicks = drinkTicks;
    }

    /** The tier whose empty container is {@code item}, or null if it isn't one. */
    public static BottleType ofEmpty(Item item) {
        for (BottleType t : values()) {
            if (ModItems.EMPTY.get(t).get() == item) {
                return t;
            }
        }
        return null;
    }
}
