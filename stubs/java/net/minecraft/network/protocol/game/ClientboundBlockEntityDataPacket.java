// Stand-in for Minecraft 1.21.1: block entity update packet carrying the update tag.
package net.minecraft.network.protocol.game;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.*;
import net.minecraft.world.level.block.entity.*;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
	private final BlockPos pos;
	private final BlockEntityType<?> type;
	private final CompoundTag tag;

	private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) {
		this.pos = pos;
		this.type = type;
		this.tag = tag;
	}

	public static ClientboundBlockEntityDataPacket create(BlockEntity be, BiFunction<BlockEntity, RegistryAccess, CompoundTag> getter) {
		return new ClientboundBlockEntityDataPacket(be.getBlockPos(), be.getType(), getter.apply(be, be.getLevel().registryAccess()));
	}

	public static ClientboundBlockEntityDataPacket create(BlockEntity be) { return create(be, BlockEntity::getUpdateTag); }

	public BlockPos getPos() { return pos; }

	public BlockEntityType<?> getType() { return type; }

	public CompoundTag getTag() { return tag; }
}
