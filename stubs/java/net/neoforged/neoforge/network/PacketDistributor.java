// Stand-in for NeoForge 21.1: sends payloads between the integrated server and the client in-process.
package net.neoforged.neoforge.network;

import java.util.ArrayDeque;
import java.util.Queue;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	/** Stand-in: counts of payloads delivered to each side. */
	public static int sentToServer, sentToClient;
	private static final Queue<Runnable> TO_SERVER = new ArrayDeque<>(), TO_CLIENT = new ArrayDeque<>();

	/** Stand-in: the side's connection handles the payloads that arrived since its last tick. */
	public static void receive(boolean server) {
		Queue<Runnable> queue = server ? TO_SERVER : TO_CLIENT;
		for (int n = queue.size(); n > 0; n--) queue.poll().run();
	}

	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		IPayloadContext ctx = () -> {
			Minecraft mc = Minecraft.getInstance();
			return mc.getSingleplayerServer().getPlayerList().getPlayer(mc.player.getUUID());
		};
		deliver(payload, true, ctx);
		for (CustomPacketPayload p : payloads) deliver(p, true, ctx);
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Minecraft mc = Minecraft.getInstance();
		// Only the local client is connected: payloads for another player's connection go nowhere.
		if (mc == null || (mc.player != null && !mc.player.getUUID().equals(player.getUUID()))) return;
		sendToAllPlayers(payload, payloads);
	}

	public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		if (Minecraft.getInstance() == null) return;
		IPayloadContext ctx = () -> Minecraft.getInstance().player;
		deliver(payload, false, ctx);
		for (CustomPacketPayload p : payloads) deliver(p, false, ctx);
	}

	private static void deliver(CustomPacketPayload payload, boolean toServer, IPayloadContext ctx) {
		PayloadRegistrar.Entry<?> entry = host.ModLoader.payloads().get(payload.type().id());
		if (entry == null || !(toServer ? entry.toServer() : entry.toClient()))
			throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent to the " + (toServer ? "server" : "client"));
		(toServer ? TO_SERVER : TO_CLIENT).add(handle(entry, payload, ctx));
		if (toServer) sentToServer++;
		else sentToClient++;
	}

	/** Encodes with the registered codec and decodes as the other side will; the handler runs when it receives. */
	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> Runnable handle(PayloadRegistrar.Entry<T> entry, CustomPacketPayload payload, IPayloadContext ctx) {
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILTIN);
		entry.codec().encode(buf, (T) payload);
		T decoded = entry.codec().decode(buf);
		if (buf.readableBytes() > 0) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
		buf.release();
		return () -> entry.handler().handle(decoded, ctx);
	}
}
