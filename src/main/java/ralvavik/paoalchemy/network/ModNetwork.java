/*
 * Registers the mod's four payload types on one registrar with version "2". Two are
 * client-to-server (stirring and forge input) and two are server-to-client (forge state and
 * recipes). Each registration pairs a type with its codec and handler.
 */
package ralvavik.paoalchemy.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@EventBusSubscriber(modid = "paoalchemy")
public class ModNetwork {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("2")
                .playToServer(StirStepPayload.TYPE, StirStepPayload.STREAM_CODEC, StirStepPayload::handle)
                .playToServer(ForgeInputPayload.TYPE, ForgeInputPayload.STREAM_CODEC, ForgeInputPayload::handle)
                .playToClient(ForgeStatePayload.TYPE, ForgeStatePayload.STREAM_CODEC, ForgeStatePayload::handle)
                .playToClient(ForgeRecipesPayload.TYPE, ForgeRecipesPayload.STREAM_CODEC, ForgeRecipesPayload::handle);
    }
}
