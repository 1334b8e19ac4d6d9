/*
 * Carries a player's forge state from server to client, or only an event number when no forge
 * session is active. The first two fields on the wire are always the active flag and the event.
 * The decoder uses the flag to choose between inactive() and a full record. The client handler
 * passes the decoded payload to ClientAccess.forgeState on the main thread.
 */
package ralvavik.paoalchemy.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ralvavik.paoalchemy.client.ClientAccess;
import ralvavik.paoalchemy.forge.ForgeSim;

/**
 * Server → client: a player's forge state. {@code event} is always sent; the
 * remaining fields are only written while {@code active} is true.
 */
public record ForgeStatePayload(
        boolean active,
        BlockPos pos,
        ItemStack item,
        int event,
        boolean force,
        int heatLeft,
        ForgeSim sim
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ForgeStatePayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("paoalchemy", "forge_state"));

    /**
     * Builds the inactive form, with origin position, empty item, zero heat and a null sim. These
     * values are not written to the wire.
     */
    public static ForgeStatePayload inactive(int event) {
        return new ForgeStatePayload(false, BlockPos.ZERO, ItemStack.EMPTY, event, false, 0, null);
    }

    public static final StreamCodec<RegistryFriendlyByteBuf, ForgeStatePayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeBoolean(p.active);
                buf.writeVarInt(p.event);
                // Past this point p.sim is dereferenced, so an inactive payload must return here
                // to avoid calling write on its null sim.
                if (!p.active) return;
                buf.writeBlockPos(p.pos);
                // The optional codec also accepts an empty stack, so an active state may carry no
                // item.
                ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, p.item);
                buf.writeBoolean(p.force);
                buf.writeVarInt(p.heatLeft);
                p.sim.write(buf);
            },
            buf -> {
                boolean active = buf.readBoolean();
                int event = buf.readVarInt();
                if (!active) return inactive(event);
                // The arguments are read left to right in the writer's order: position, item,
                // force, heat left, then the sim. The event value was already read above.
                return new ForgeStatePayload(true, buf.readBlockPos(),
                        ItemStack.OPTIONAL_STREAM_CODEC.decode(buf), event, buf.readBoolean(),
                        buf.readVarInt(), ForgeSim.read(buf));
            }
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ForgeStatePayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ClientAccess.forgeState(payload));
    }
}
