/*
 * Carries one forge input from client to server as two variable-length integers, step then kind.
 * On arrival the handler defers to the main thread and passes both numbers unchanged to
 * ForgeManager.input for the sending player.
 */
package ralvavik.paoalchemy.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ralvavik.paoalchemy.forge.ForgeManager;

/**
 * Client → server: a forge input for the given step; the server hands the
 * step and kind to {@link ForgeManager}.
 */
public record ForgeInputPayload(int step, int kind) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ForgeInputPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("paoalchemy", "forge_input"));

    /**
     * The field order here is the wire order, and the decoder rebuilds the record in the same
     * order through the canonical constructor.
     */
    public static final StreamCodec<ByteBuf, ForgeInputPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ForgeInputPayload::step,
            ByteBufCodecs.VAR_INT, ForgeInputPayload::kind,
            ForgeInputPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ForgeInputPayload payload, IPayloadContext ctx) {
        // enqueueWork moves the call off the network thread so ForgeManager runs on the game
        // thread.
        ctx.enqueueWork(() -> {
            // Drops the packet if the sender is not a ServerPlayer, so ForgeManager is only ever
            // given a server-side player.
            if (!(ctx.player() instanceof ServerPlayer player)) return;
            ForgeManager.input(player, payload.step(), payload.kind());
        });
    }
}
