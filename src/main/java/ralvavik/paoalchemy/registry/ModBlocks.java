/*
 * Registers one cauldron block per CauldronTier under the "paoalchemy" namespace and keeps the
 * deferred blocks in a map keyed by tier, which the item and block entity registries read. Each
 * block's properties come from a per-tier switch.
 */
package ralvavik.paoalchemy.registry;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import ralvavik.paoalchemy.block.AlchemyCauldronBlock;
import ralvavik.paoalchemy.block.CauldronTier;

public class ModBlocks {

    @SuppressWarnings("unused")
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("paoalchemy");

    @SuppressWarnings("unused")
    public static final Map<CauldronTier, DeferredBlock<AlchemyCauldronBlock>> CAULDRONS;

    static {
        // An EnumMap keeps entries in CauldronTier declaration order, so anything iterating
        // values() sees tiers in that order.
        CAULDRONS = new EnumMap<>(CauldronTier.class);
        for (CauldronTier tier : CauldronTier.values()) {
            // The lambda captures this loop's tier, so each block gets its own tier and properties
            // when the register fires.
            CAULDRONS.put(tier, BLOCKS.register(tier.id(), () -> new AlchemyCauldronBlock(tier, properties(tier))));
        }
    }

    /**
     * Registry properties for cauldrons
     * @param tier Tier of cauldron
     * @return A properties object for registry
     */
    private static BlockBehaviour.Properties properties(CauldronTier tier) {
        // Shared base for every tier: drops need the correct tool, and noOcclusion keeps the block
        // from culling neighbouring faces.
        BlockBehaviour.Properties p = BlockBehaviour.Properties.of().requiresCorrectToolForDrops().noOcclusion();
        // The switch expression has no default, so a new CauldronTier constant will not compile
        // until it gets a case here.
        return switch (tier) {
            case COPPER -> p.mapColor(MapColor.COLOR_ORANGE).strength(2.5F, 6.0F).sound(SoundType.COPPER);
            case IRON -> p.mapColor(MapColor.METAL).strength(3.0F, 6.0F).sound(SoundType.METAL);
            case AMETHYST -> p.mapColor(MapColor.COLOR_PURPLE).strength(3.0F, 6.0F).sound(SoundType.AMETHYST);
            // strength takes hardness then explosion resistance: netherite gets 1200 against 6.0
            // for the other tiers.
            case NETHERITE -> p.mapColor(MapColor.COLOR_BLACK).strength(5.0F, 1200.0F).sound(SoundType.NETHERITE_BLOCK);
        };
    }

}
