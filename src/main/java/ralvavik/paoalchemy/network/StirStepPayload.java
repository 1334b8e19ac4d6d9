/*
 * Reports one stir step at a cauldron from client to server. The server runs the handler on the
 * game thread, drops it when the sender is too far away or no cauldron block entity exists at the
 * position, and otherwise forwards the player, step and hit flag to the cauldron's stirInput.
 */
package ralvavik.paoalchemy.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;

public record StirStepPayload(BlockPos pos, int step, boolean hit) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<StirStepPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("paoalchemy", "stir_step"));

    /**
     * Wire order is position, step, then the hit flag, and the decoder feeds them back to the
     * constructor in that order.
     */
    public static final StreamCodec<ByteBuf, StirStepPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, StirStepPayload::pos,
            ByteBufCodecs.VAR_INT, StirStepPayload::step,
            ByteBufCodecs.BOOL, StirStepPayload::hit,
            StirStepPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(StirStepPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            // Ignore stirs from players more than 8 blocks from the cauldron.
            if (player.distanceToSqr(Vec3.atCenterOf(payload.pos())) > 64.0) return;
            // The position comes from the client, so the block entity there may be missing or of
            // another type. The instanceof check below ignores both cases.
            BlockEntity be = player.level().getBlockEntity(payload.pos());
            if (be instanceof AlchemyCauldronBlockEntity cauldron) {
                cauldron.stirInput(player, payload.step(), payload.hit());
            }
        });
    }
}
