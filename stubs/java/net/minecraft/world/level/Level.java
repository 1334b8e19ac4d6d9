// Stand-in for Minecraft 1.21.1: a level holding block states, block entities, entities, time and randomness.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

public abstract class Level implements LevelReader {
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	protected long gameTime;
	protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	/** Stand-in counters for what has no effect here. */
	public int sounds, particles, levelEvents, gameEvents, explosions;
	private DamageSources damageSources;

	protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

	@Override public boolean isClientSide() { return isClientSide; }
	public RandomSource getRandom() { return random; }
	public long getGameTime() { return gameTime; }
	public void tickTime() { gameTime++; }
	@Override public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }
	public RecipeManager getRecipeManager() { return host.ModLoader.recipes(); }
	public MinecraftServer getServer() { return null; }

	public DamageSources damageSources() {
		if (damageSources == null) damageSources = new DamageSources(registryAccess());
		return damageSources;
	}

	@Override public BlockState getBlockState(BlockPos pos) {
		BlockState s = blocks.get(pos);
		return s == null ? Blocks.AIR.defaultBlockState() : s;
	}

	@Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

	/** Stand-in: a read-only view of every non-air block. */
	public Map<BlockPos, BlockState> blockStates() { return Collections.unmodifiableMap(blocks); }

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

	public boolean removeBlock(BlockPos pos, boolean moving) { return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState()); }

	/** As vanilla's chunk: onRemove/onPlace (server), block entity from newBlockEntity, then sendBlockUpdated. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		pos = pos.immutable();
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
		if (!isClientSide) old.onRemove(this, pos, state, false);
		else if (!old.is(state.getBlock()) && old.hasBlockEntity()) removeBlockEntity(pos);
		if (!isClientSide) state.onPlace(this, pos, old, false);
		if (state.hasBlockEntity()) {
			BlockEntity be = getBlockEntity(pos);
			if (be != null) be.setBlockState(state);
			else if ((be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state)) != null) setBlockEntity(be);
		}
		onBlockStateChange(pos, old, state);
		if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
		return true;
	}

	public void onBlockStateChange(BlockPos pos, BlockState old, BlockState now) {}
	public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {}

	public void blockEvent(BlockPos pos, Block block, int id, int param) {
		BlockState s = getBlockState(pos);
		if (s.is(block)) s.triggerEvent(this, pos, id, param);
	}

	@Override public BlockEntity getBlockEntity(BlockPos pos) {
		BlockEntity be = blockEntities.get(pos);
		return be == null || be.isRemoved() ? null : be;
	}

	public void setBlockEntity(BlockEntity be) {
		BlockEntity old = blockEntities.put(be.getBlockPos(), be);
		if (old != null && old != be) old.setRemoved();
		be.setLevel(this);
		be.clearRemoved();
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity be = blockEntities.remove(pos);
		if (be != null) be.setRemoved();
	}

	public boolean addFreshEntity(Entity e) {
		if (!entities.contains(e)) entities.add(e);
		return true;
	}

	/** Stand-in: every entity in the level. */
	public List<Entity> allEntities() { return entities; }

	public List<? extends Player> players() {
		List<Player> out = new ArrayList<>();
		for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) out.add(p);
		return out;
	}

	public Player getPlayerByUUID(UUID id) {
		for (Player p : players()) if (p.getUUID().equals(id)) return p;
		return null;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : new ArrayList<>(entities))
			if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
		return out;
	}

	public void tick(BooleanSupplier hasTimeLeft) {
		tickTime();
		for (Entity e : new ArrayList<>(entities)) {
			if (e.isRemoved()) continue;
			if (e instanceof LivingEntity) e.tick();
			else if (!NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e)).isCanceled()) {
				e.tick();
				NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
			}
		}
		entities.removeIf(Entity::isRemoved);
		for (BlockEntity be : new ArrayList<>(blockEntities.values())) if (!be.isRemoved()) tickBlockEntity(be);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void tickBlockEntity(BlockEntity be) {
		BlockState state = getBlockState(be.getBlockPos());
		BlockEntityTicker t = state.getBlock() instanceof EntityBlock eb ? eb.getTicker(this, state, be.getType()) : null;
		if (t != null) t.tick(this, be.getBlockPos(), state, be);
	}

	public Explosion explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
		explosions++;
		Explosion ex = new Explosion(this, source, x, y, z, radius, fire, interaction == ExplosionInteraction.NONE
				? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY);
		if (!isClientSide) ex.explode();
		return ex;
	}

	public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }

	public void playSound(Player p, BlockPos pos, SoundEvent s, SoundSource src, float v, float pitch) { sounds++; }
	public void playLocalSound(BlockPos pos, SoundEvent s, SoundSource src, float v, float pitch, boolean delay) { sounds++; }
	public void addParticle(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) { particles++; }
	public void levelEvent(int type, BlockPos pos, int data) { levelEvents++; }
	public void gameEvent(Entity e, Holder<GameEvent> event, Vec3 pos) { gameEvents++; }
}
