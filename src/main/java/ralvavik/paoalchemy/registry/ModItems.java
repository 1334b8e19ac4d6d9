/*
 * Registers the mod's items under "paoalchemy": single grimoire, guide and hammer items, one ladle
 * per LadleTier, one block item per cauldron tier, and an empty bottle plus a brew per BottleType.
 * Tiered and typed entries go into EnumMaps filled in the static block. The cauldron loop reads
 * ModBlocks.CAULDRONS, and that first access runs ModBlocks' static initialiser, so its map is
 * filled before it is read.
 */
package ralvavik.paoalchemy.registry;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import ralvavik.paoalchemy.block.CauldronTier;
import ralvavik.paoalchemy.item.BottleType;
import ralvavik.paoalchemy.item.BrewItem;
import ralvavik.paoalchemy.item.GrimoireItem;
import ralvavik.paoalchemy.item.GuideItem;
import ralvavik.paoalchemy.item.HammerItem;
import ralvavik.paoalchemy.item.LadleItem;
import ralvavik.paoalchemy.item.LadleTier;

public class ModItems {

    @SuppressWarnings("unused")
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("paoalchemy");

    @SuppressWarnings("unused")
    public static final Map<CauldronTier, DeferredItem<BlockItem>> CAULDRONS;

    @SuppressWarnings("unused")
    public static final Map<BottleType, DeferredItem<Item>> EMPTY;

    @SuppressWarnings("unused")
    public static final Map<BottleType, DeferredItem<BrewItem>> BREWS;

    @SuppressWarnings("unused")
    public static final DeferredItem<GrimoireItem> GRIMOIRE = ITEMS.register("grimoire", () -> new GrimoireItem(new Item.Properties().stacksTo(1)));

    @SuppressWarnings("unused")
    public static final Map<LadleTier, DeferredItem<LadleItem>> LADLES;

    /**
     * An alias for the wood entry in LADLES, not a separate registration.
     */
    @SuppressWarnings("unused")
    public static final DeferredItem<LadleItem> LADLE;

    @SuppressWarnings("unused")
    public static final DeferredItem<GuideItem> GUIDE = ITEMS.register("alchemy_guide", () -> new GuideItem(new Item.Properties().stacksTo(1)));

    /**
     * durability(256) gives the hammer 256 uses and also limits its stack size to one.
     */
    @SuppressWarnings("unused")
    public static final DeferredItem<HammerItem> HAMMER = ITEMS.register("smith_hammer", () -> new HammerItem(new Item.Properties().durability(256)));

    static {
        LADLES = new EnumMap<>(LadleTier.class);
        for (LadleTier tier: LadleTier.values()) {
            // tier.id is the registry path, so every LadleTier needs a distinct id.
            LADLES.put(tier, ITEMS.register(tier.id, () -> new LadleItem(tier, new Item.Properties())));
        }
        // Must follow the loop, because EnumMap.get returns null for a tier that has not been put
        // yet.
        LADLE = LADLES.get(LadleTier.WOOD);

        CAULDRONS = new EnumMap<>(CauldronTier.class);
        for (CauldronTier c : CauldronTier.values()) {
            // registerSimpleBlockItem takes its name from the deferred block, so each item shares
            // its cauldron's registry path.
            CAULDRONS.put(c, ITEMS.registerSimpleBlockItem(ModBlocks.CAULDRONS.get(c)));
        }

        EMPTY = new EnumMap<>(BottleType.class);
        BREWS = new EnumMap<>(BottleType.class);
        for (BottleType type : BottleType.values()) {
            // Empty bottles always stack to 16, while brews use type.stackSize and append "_brew"
            // to the type id, so an id "flask" would give "flask_brew".
            EMPTY.put(type, ITEMS.registerSimpleItem(type.id, new Item.Properties().stacksTo(16)));
            BREWS.put(type, ITEMS.register(type.id + "_brew", () -> new BrewItem(type, new Item.Properties().stacksTo(type.stackSize))));
        }
    }

}
