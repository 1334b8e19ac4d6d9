// Stand-in for Minecraft 1.21.1: a level holding block states, block entities, entities, time and randomness.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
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
	// Stand-in: explosions so far.
	public int explosions;
	private final DamageSources damageSources = new DamageSources(registryAccess());

	protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

	public long getGameTime() { return gameTime; }
	public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }
	public RecipeManager getRecipeManager() { return host.ModLoader.recipes(); }
	public DamageSources damageSources() { return damageSources; }

	@Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	@Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
	@Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	public Map<BlockPos, BlockState> blockStates() { return blocks; }

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
		if (!old.is(state.getBlock())) blockEntities.remove(pos);
		if (state.hasBlockEntity()) {
			BlockEntity be = getBlockEntity(pos);
			if (be != null) be.setBlockState(state);
			else setBlockEntity(((EntityBlock) state.getBlock()).newBlockEntity(pos, state));
		}
		onBlockStateChange(pos, old, state);
		if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
		return true;
	}

	public void onBlockStateChange(BlockPos pos, BlockState old, BlockState now) {}
	/**
	 * Both hooks are empty here, while vanilla's server level sends the change to clients and
	 * queues block events that later call the block's triggerEvent.
	 */
	public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {}
	public void blockEvent(BlockPos pos, Block block, int id, int param) {}

	public void setBlockEntity(BlockEntity be) {
		blockEntities.put(be.getBlockPos(), be);
		be.setLevel(this);
	}

	public boolean addFreshEntity(Entity e) { return entities.add(e); }

	public List<? extends Player> players() { return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList(); }

	public Player getPlayerByUUID(UUID id) {
		for (Player p : players()) if (p.getUUID().equals(id)) return p;
		return null;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box))
				.map(type::cast).filter(filter).toList();
	}

	public void tick(BooleanSupplier hasTimeLeft) {
		gameTime++;
		for (Entity e : new ArrayList<>(entities))
			if (!e.isRemoved() && !NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e)).isCanceled()) e.tick();
		entities.removeIf(Entity::isRemoved);
		for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
			BlockState s = getBlockState(be.getBlockPos());
			BlockEntityTicker t = getBlockEntity(be.getBlockPos()) == be ? ((EntityBlock) s.getBlock()).getTicker(this, s, be.getType()) : null;
			if (t != null) t.tick(this, be.getBlockPos(), s, be);
		}
	}

	public Explosion explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
		explosions++;
		Vec3 center = new Vec3(x, y, z);
		double d = radius * 2;
		// Damage and push skip vanilla's exposure test, so every entity in range counts as fully
		// exposed, and no blocks are broken or set on fire.
		if (!isClientSide) for (Entity e : getEntitiesOfClass(Entity.class, new AABB(x, y, z, x, y, z).inflate(d + 1))) {
			double dist = Math.sqrt(e.distanceToSqr(center)) / d, impact = 1 - dist;
			Vec3 dir = new Vec3(e.getX(), e instanceof LivingEntity ? e.getEyeY() : e.getY(), e.getZ()).subtract(center);
			if (dist > 1 || dir.lengthSqr() == 0) continue;
			e.hurt(damageSources().explosion(source, source), (float) ((impact * impact + impact) / 2 * 7 * d + 1));
			if (e instanceof LivingEntity le) impact *= 1 - le.getAttributeValue(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE);
			e.setDeltaMovement(e.getDeltaMovement().add(dir.normalize().scale(impact)));
			e.hurtMarked = true;
		}
		return new Explosion();
	}

	public enum ExplosionInteraction { NONE }

	/**
	 * Sounds, particles and level events do nothing in this stub, while vanilla plays them or
	 * sends them to clients.
	 */
	public void playSound(Player p, BlockPos pos, SoundEvent s, SoundSource src, float v, float pitch) {}
	public void playLocalSound(BlockPos pos, SoundEvent s, SoundSource src, float v, float pitch, boolean delay) {}
	public void addParticle(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) {}
	public void levelEvent(int type, BlockPos pos, int data) {}
}
