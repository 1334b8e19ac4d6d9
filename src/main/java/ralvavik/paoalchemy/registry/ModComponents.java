/*
 * Declares the mod's data component types in one deferred register. Each type is both saved with
 * the item through its persistent codec and sent to clients through its network codec. The holders
 * resolve only after COMPONENTS is registered on the mod bus, which the entry point does before
 * the other registers.
 */
package ralvavik.paoalchemy.registry;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import ralvavik.paoalchemy.alchemy.RecordedRecipe;

public class ModComponents {

    @SuppressWarnings("unused")
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "paoalchemy");

    /** Sips left in a brew. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> USES = COMPONENTS.register("uses", () ->
            DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());

    /** A brew spoiled in the stir minigame. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> RUINED = COMPONENTS.register("ruined", () ->
            DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());

    /** A brew already tempered on the anvil. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TEMPERED = COMPONENTS.register("tempered", () ->
            DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());

    /** The recipes a grimoire has recorded. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<RecordedRecipe>>> RECIPES = COMPONENTS.register("recipes", () ->
            DataComponentType.<List<RecordedRecipe>>builder().persistent(RecordedRecipe.CODEC.listOf())
                    .networkSynchronized(ByteBufCodecs.fromCodecWithRegistries(RecordedRecipe.CODEC.listOf())).build());

}
