// Stand-in for NeoForge 21.1: sends payloads between the integrated server and the client in-process.
package net.neoforged.neoforge.network;

import java.util.*;
import io.netty.buffer.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
	private static final Queue<Runnable> TO_SERVER = new ArrayDeque<>(), TO_CLIENT = new ArrayDeque<>();

	// Stand-in: handles the payloads that arrived since the side's last tick.
	public static void receive(boolean server) {
		Queue<Runnable> queue = server ? TO_SERVER : TO_CLIENT;
		for (int n = queue.size(); n > 0; n--) queue.poll().run();
	}

	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		send(TO_SERVER, () -> Minecraft.getInstance().serverPlayer(), payload, payloads);
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Minecraft mc = Minecraft.getInstance();
		// Delivers only when the local client has no player yet or is that player, and silently
		// drops it otherwise, where NeoForge sends to any connected player.
		if (mc != null && (mc.player == null || mc.player.getUUID().equals(player.getUUID())))
			send(TO_CLIENT, () -> Minecraft.getInstance().player, payload, payloads);
	}

	private static void send(Queue<Runnable> queue, IPayloadContext ctx, CustomPacketPayload payload, CustomPacketPayload... more) {
		queue.add(handle(PayloadRegistrar.PAYLOADS.get(payload.type().id()), payload, ctx));
		for (CustomPacketPayload p : more) send(queue, ctx, p);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> Runnable handle(PayloadRegistrar.Entry<T> entry, CustomPacketPayload payload, IPayloadContext ctx) {
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILTIN);
		entry.codec().encode(buf, (T) payload);
		T decoded = entry.codec().decode(buf);
		return () -> entry.handler().handle(decoded, ctx);
	}
}
