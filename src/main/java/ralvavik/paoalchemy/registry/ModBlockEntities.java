/*
 * Registers the cauldron block entity type under the "paoalchemy" namespace through a deferred
 * register. The type is built lazily and bound to the cauldron blocks held in ModBlocks.
 */
package ralvavik.paoalchemy.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;

public class ModBlockEntities {

    @SuppressWarnings("unused")
    public static final DeferredRegister<BlockEntityType<?>> TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "paoalchemy");

    @SuppressWarnings("DataFlowIssue")
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AlchemyCauldronBlockEntity>> CAULDRON = TYPES.register("alchemy_cauldron", () ->
            BlockEntityType.Builder.of(AlchemyCauldronBlockEntity::new, ModBlocks.CAULDRONS.values().stream().map(DeferredBlock::get).toArray(Block[]::new)).build(null));

}
