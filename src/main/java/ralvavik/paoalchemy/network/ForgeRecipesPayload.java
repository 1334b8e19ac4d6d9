/*
 * Sends the full forge recipe list from server to client and keeps the last received copy in the
 * static client field. A datapack sync builds one payload from ForgeData.RECIPES.all() and sends
 * it to each relevant player. The client handler replaces the stored list wholesale. Recipes are
 * never patched one by one, so any change needs a fresh sync.
 */
package ralvavik.paoalchemy.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ralvavik.paoalchemy.forge.ForgeData;

/** Server → client: the forge recipe list, sent on datapack sync. */
@EventBusSubscriber(modid = "paoalchemy")
public record ForgeRecipesPayload(List<ForgeData.Recipe> recipes) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ForgeRecipesPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("paoalchemy", "forge_recipes"));

    /** The synced recipe list on the client; empty until the first sync lands. */
    public static List<ForgeData.Recipe> client = List.of();

    /**
     * Wire layout: a recipe count, then for each recipe the base ingredient, a material count,
     * each material's ingredient and count, the result stack, and the hit count. The encoder and
     * decoder must keep this exact order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ForgeRecipesPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeVarInt(p.recipes.size());
                for (ForgeData.Recipe r : p.recipes) {
                    Ingredient.CONTENTS_STREAM_CODEC.encode(buf, r.base());
                    buf.writeVarInt(r.materials().size());
                    for (ForgeData.Material m : r.materials()) {
                        Ingredient.CONTENTS_STREAM_CODEC.encode(buf, m.ingredient());
                        buf.writeVarInt(m.count());
                    }
                    ItemStack.STREAM_CODEC.encode(buf, r.result());
                    buf.writeVarInt(r.hits());
                }
            },
            (buf) -> {
                // The decoder mirrors the encoder field for field. For one recipe with two
                // materials it reads one base, then a 2, then two ingredient-count pairs, then the
                // result and the hits.
                int n = buf.readVarInt();
                List<ForgeData.Recipe> list = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    Ingredient base = Ingredient.CONTENTS_STREAM_CODEC.decode(buf);
                    int mc = buf.readVarInt();
                    List<ForgeData.Material> mats = new ArrayList<>();
                    for (int j = 0; j < mc; j++) {
                        // Java evaluates constructor arguments left to right, so the ingredient is
                        // read before its count, matching the write order.
                        mats.add(new ForgeData.Material(Ingredient.CONTENTS_STREAM_CODEC.decode(buf),
                                buf.readVarInt()));
                    }
                    // The result stack is read before the hit count, as it was written.
                    list.add(new ForgeData.Recipe(base, mats, ItemStack.STREAM_CODEC.decode(buf),
                            buf.readVarInt()));
                }
                return new ForgeRecipesPayload(list);
            }
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ForgeRecipesPayload payload, IPayloadContext ctx) {
        // The swap runs on the main thread and stores an unmodifiable copy. Later changes to the
        // payload's list never reach the client field.
        ctx.enqueueWork(() -> client = List.copyOf(payload.recipes()));
    }

    @SubscribeEvent
    public static void sync(OnDatapackSyncEvent event) {
        ForgeRecipesPayload p = new ForgeRecipesPayload(ForgeData.RECIPES.all());
        // The same payload object goes to every player the event names, either the single joining
        // player or everyone when data is reloaded.
        event.getRelevantPlayers().forEach(sp -> PacketDistributor.sendToPlayer(sp, p));
    }
}
