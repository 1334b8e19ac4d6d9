// Stand-in for Minecraft 1.21.1: FriendlyByteBuf, a view over its source buffer (shared bytes, own indices) with game helpers.
package net.minecraft.network;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
	public static final int MAX_STRING_LENGTH = 32767;

	public FriendlyByteBuf(ByteBuf source) { super(source); }

	public FriendlyByteBuf writeVarInt(int v) { VarInt.write(this, v); return this; }
	public int readVarInt() { return VarInt.read(this); }
	public FriendlyByteBuf writeVarLong(long v) { VarLong.write(this, v); return this; }
	public long readVarLong() { return VarLong.read(this); }
	public FriendlyByteBuf writeUtf(String v) { writeUtf(this, v, MAX_STRING_LENGTH); return this; }
	public String readUtf() { return readUtf(this, MAX_STRING_LENGTH); }
	public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
	public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf()); }
	public FriendlyByteBuf writeBlockPos(BlockPos p) { writeLong(p.asLong()); return this; }
	public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
	public FriendlyByteBuf writeUUID(UUID id) { writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); return this; }
	public UUID readUUID() { return new UUID(readLong(), readLong()); }
	public FriendlyByteBuf writeNbt(Tag tag) { writeAnyTag(this, tag); return this; }
	public CompoundTag readNbt() { return readAnyTag(this) instanceof CompoundTag c ? c : null; }

	public static void writeUtf(ByteBuf buf, String v, int max) {
		if (v.length() > max) throw new IllegalArgumentException("String too big (was " + v.length() + " characters, max " + max + ")");
		byte[] b = v.getBytes(StandardCharsets.UTF_8);
		VarInt.write(buf, b.length).writeBytes(b);
	}

	public static String readUtf(ByteBuf buf, int max) {
		int n = VarInt.read(buf);
		if (n > max * 3) throw new IllegalStateException("Encoded string longer than allowed (" + n + " > " + max * 3 + ")");
		String v = buf.toString(buf.readerIndex(), n, StandardCharsets.UTF_8);
		buf.skipBytes(n);
		return v;
	}

	/** Stand-in: writes any NBT tag (null as an end tag). */
	public static void writeAnyTag(ByteBuf buf, Tag tag) {
		try { NbtIo.writeAnyTag(tag, new ByteBufOutputStream(buf)); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	/** Stand-in: reads any NBT tag (null for an end tag). */
	public static Tag readAnyTag(ByteBuf buf) {
		try { return NbtIo.readAnyTag(new ByteBufInputStream(buf)); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
