package ralvavik.paoalchemy.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import ralvavik.paoalchemy.Config;
import ralvavik.paoalchemy.alchemy.AlchemyMixer;
import ralvavik.paoalchemy.alchemy.IngredientManager;
import ralvavik.paoalchemy.alchemy.RecordedRecipe;
import ralvavik.paoalchemy.client.ClientAccess;
import ralvavik.paoalchemy.item.BottleType;
import ralvavik.paoalchemy.item.LadleItem;
import ralvavik.paoalchemy.registry.ModBlockEntities;
import ralvavik.paoalchemy.registry.ModComponents;
import ralvavik.paoalchemy.registry.ModItems;
import ralvavik.paoalchemy.registry.ModTags;

/**
 * All the brewing state for one cauldron: water, ingredients, the slow brew
 * timer, the ladle stir minigame, and how dangerous the mix is on volatile
 * recipes.
 *
 * <p>State lives server-side (brewing and the minigame are authoritative);
 * the client only replays the same tick for visuals. Stirring uses small
 * seeded steps so the client can predict locally and the server can verify.
 */
public class AlchemyCauldronBlockEntity extends BlockEntity {
	/**
	 * Block event ids sent by sync. 0 is a plain resync with no effect.
	 */
	public static final int EVENT_SPLASH = 1;
	public static final int EVENT_BURST = 2;
	public static final int EVENT_READY = 3;
	public static final int EVENT_COLLECT = 4;
	public static final int EVENT_DUMP = 5;
	public static final int EVENT_STIR_START = 6;
	public static final int EVENT_STIR_HIT = 7;
	public static final int EVENT_STIR_MISS = 8;
	public static final int EVENT_RUIN = 9;

	/** Max game ticks between stir actions before it's a miss. */
	public static final int STIR_TIMEOUT = 120;
	/** A finished brew waits this many ticks to start stirring before it ruins. */
	public static final int AWAIT_TIMEOUT = 600;
	public static final int MAX_MISSES = 3;
	/** Stir minigame modes. */
	public static final int MODE_BAR = 0, MODE_LETTERS = 1, MODE_RHYTHM = 2, MODE_MEMORY = 3;
	/**
	 * Letters are stored as their offset from 'A'.
	 */
	public static final String LETTER_POOL = "BCEFGHJKLMNOPQRTUVXYZ";

	/**
	 * Ruin value 1 has no constant and yields no effects.
	 */
	public static final int RUIN_NONE = 0;
	/** Nausea and poison. */
	public static final int RUIN_TOXIC = 2;
	/** Instant harm and weakness. */
	public static final int RUIN_CORROSIVE = 3;

	private int doses;
	private final List<ItemStack> ingredients = new ArrayList<>();
	/** 0..1 of the current brew completed. */
	private float progress;
	private boolean ready;
	/** Current liquid color. */
	private int color = AlchemyMixer.WATER_COLOR;
	private int volatility;

	/** The brew is waiting for or in the stir minigame. */
	private boolean stirring;
	/** A player has started the minigame. */
	private boolean stirStarted;
	/** The player who started the minigame. */
	private UUID stirrer;
	/** Ticks the stirrer has spent looking away from the cauldron. */
	private int awayTicks;
	private long stirStart;
	private long stirBegin;
	private int stirHits;
	private int stirNeeded;
	private int stirMisses;
	private int ruin;

	/**
	 * Server-authoritative stir state. The client predicts locally and the
	 * server re-simulates every step from these values, accepting only inputs
	 * for the current step.
	 */
	private float zoneCenter;
	private float zoneWidth;
	private float stirSpeed;
	private int mode;
	private int letter;
	private int letterTicks;
	private long letterDeadline;
	private float rhythmPeriod;
	private String memSeq = "";
	private int memIndex;
	private int memLetterTicks;
	private int memRound;
	private long memShowStart;
	private int ladleTier;
	private long stirSeed;
	/** Game time of the last resolved step; the server counts a miss after 400 idle ticks. */
	private long lastStepAt;

	/**
	 * Starts far in the past so no update is forced until something sets it.
	 */
	private long forceUntil = Long.MIN_VALUE;
	/** Steps resolved this minigame; an input must match it to be processed. */
	private int stirStep;
	/**
	 * Starts far in the past so every "recent prediction" check begins expired.
	 */
	public int predictedAt = -1000;
	public double shownClock;

	// Client-only visuals.
	public int clientTicks;
	public float shownLevel;
	public float prevShownLevel;
	public float shownR, shownG, shownB;
	public float prevR, prevG, prevB;
	public float ripple;
	public float prevRipple;
	/** Light beam shown when a brew becomes ready, and its fade. */
	public float beam, prevBeam, beamWidth, prevBeamWidth;
	/**
	 * -1 means no beam is running.
	 */
	public int flashTicks = -1;
	/** Ladle spin and visibility. */
	public float ladleAngle, prevLadleAngle, ladleBoost, ladleShow, prevLadleShow;
	/** Ingredients sinking into the liquid, each with a random angle. */
	public final List<Sinking> sinking = new ArrayList<>();

	public static final class Sinking {
		public final ItemStack stack;
		public final float angle;
		public int age;

		Sinking(ItemStack stack, float angle) {
			this.stack = stack;
			this.angle = angle;
		}
	}
	/**
	 * The first client tick snaps to the real colour and level instead of fading from zero.
	 */
	private boolean colorInit;
	/**
	 * Heat level (0..1), rising while full over a lit heat source and
	 * cooling otherwise. Not persisted. Boiling starts at 1.0.
	 */
	private float heat, prevHeat;
	private static final float HEAT_UP_TICKS = 100f;
	private static final float COOL_DOWN_TICKS = 200f;

	public AlchemyCauldronBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.CAULDRON.get(), pos, state);
	}

	// ---------------------------------------------------------------------
	// Queries
	// ---------------------------------------------------------------------

	public CauldronTier tier() {
		// Any block other than AlchemyCauldronBlock counts as COPPER.
		return getBlockState().getBlock() instanceof AlchemyCauldronBlock b ? b.tier() : CauldronTier.COPPER;
	}

	public int doses() {
		return doses;
	}

	public int ingredientCount() {
		return ingredients.size();
	}

	public boolean isEmpty() {
		return doses == 0 && ingredients.isEmpty();
	}

	/** True while the brew timer is actually running. */
	public boolean isBrewing() {
		return doses > 0 && !ingredients.isEmpty() && !ready && !stirring;
	}

	/** True while waiting for or playing the stir minigame. */
	public boolean isStirring() {
		return stirring;
	}

	public int mode() {
		return mode;
	}

	public int ladleTier() {
		return ladleTier;
	}

	public int letter() {
		return letter;
	}

	/** Game time on the server, local tick count on the client. */
	public double clock(float pt) {
		return level == null || !level.isClientSide ? (level == null ? 0 : level.getGameTime()) + pt : clientTicks + pt;
	}

	private long now() {
		// On the client this is clientTicks, the clock loadAdditional anchors times to.
		return level.isClientSide ? clientTicks : level.getGameTime();
	}

	public int stirStep() {
		return stirStep;
	}

	private RandomSource stepRandom() {
		// Every step gets its own random stream, built from the seed and the step number. Client
		// and server therefore draw the same values for the same step, however many draws earlier
		// steps made. Changing this formula, or the order of draws in stepHit and stepMiss, breaks
		// client prediction.
		return RandomSource.create(stirSeed ^ (stirStep * -0x61c8864680b583ebL));
	}

	public float letterTimeLeft(double time) {
		return Mth.clamp((float) (letterDeadline - time) / Math.max(1, letterTicks), 0, 1);
	}

	private int pickMode(RandomSource r) {
		return switch (tier()) {
			case COPPER -> MODE_BAR;
			case IRON -> MODE_LETTERS;
			case AMETHYST -> r.nextInt(3);
			case NETHERITE -> r.nextInt(4);
		};
	}

	private void enterMode(int m, RandomSource r) {
		mode = m;
		long now = now();
		if (m == MODE_LETTERS) newLetter(r);
		if (m == MODE_RHYTHM) stirStart = now;
		if (m == MODE_MEMORY) newSequence(false, r);
		// Memory starts its timer once the sequence has been shown.
		if (m != MODE_MEMORY) stirBegin = now;
	}

	public float rhythmPhase(double time) {
		float t = (float) (time - stirStart) / Math.max(1, rhythmPeriod);
		return t - Mth.floor(t);
	}

	private boolean onBeat(float ph) {
		// The beat window wraps around phase 0: above 0.86 or below 0.1, which is 0.24 of the
		// period. Each ladle tier adds 0.03. Example: ladle tier 2 gives above 0.83 or below 0.13.
		return ph > 0.86f - 0.015f * ladleTier || ph < 0.1f + 0.015f * ladleTier;
	}

	public String memSeq() {
		return memSeq;
	}

	public int memIndex() {
		return memIndex;
	}

	/** Ticks the sequence is shown: a 10 tick lead-in plus each letter. */
	public int memShowTicks() {
		return 10 + memSeq.length() * memLetterTicks;
	}

	public boolean memShowing(double time) {
		return time < memShowStart + memShowTicks();
	}

	public int memShownLetter(double time) {
		// Index of the letter being shown, or -1 during the 10-tick lead-in and after the sequence
		// ends.
		int i = (int) Math.floor((time - memShowStart - 10) / Math.max(1, memLetterTicks));
		return i >= 0 && i < memSeq.length() ? memSeq.charAt(i) - 'A' : -1;
	}

	private void newSequence(boolean replay, RandomSource r) {
		if (!replay) {
			int len = Mth.clamp(3 + memRound, 3, 7);
			StringBuilder sb = new StringBuilder();
			char prev = 0;
			// Adjacent letters never repeat. The pool has many letters, so this loop ends.
			while (sb.length() < len) {
				char c = LETTER_POOL.charAt(r.nextInt(LETTER_POOL.length()));
				if (c != prev) {
					sb.append(c);
					prev = c;
				}
			}
			memSeq = sb.toString();
		}
		memIndex = 0;
		memShowStart = now();
		// The reply window opens only after the whole sequence has been shown.
		stirBegin = memShowStart + memShowTicks();
	}

	private void newLetter(RandomSource r) {
		int prev = letter;
		// The new letter always differs from the last. Letter is -1 at the start, so the first
		// draw is always taken.
		do {
			letter = LETTER_POOL.charAt(r.nextInt(LETTER_POOL.length())) - 'A';
		} while (letter == prev);
		letterDeadline = now() + letterTicks;
	}

	/** Netherite switches to a random mode after each hit. */
	private void shuffleMode(RandomSource r) {
		if (tier() != CauldronTier.NETHERITE) return;
		// Never swap out of an in-progress memory line, it's already shown.
		if (mode == MODE_MEMORY && memIndex < memSeq.length()) return;
		enterMode(r.nextInt(4), r);
	}

	private void newZone(RandomSource r) {
		// Keeps the whole zone inside [0, 1]. The centre lies between half the width and one minus
		// half the width.
		zoneCenter = zoneWidth / 2 + r.nextFloat() * (1 - zoneWidth);
	}

	/** Multiplier per step so the total rate over the whole run reaches {@code total}. */
	private float step(float total) {
		// Per-step factor so the change over stirNeeded - 1 steps multiplies to total. Example: 10
		// stirs and total 0.36 give 0.36^(1/9) ≈ 0.893 per hit. The max guards the exponent when
		// stirNeeded is 1 or less.
		return (float) Math.pow(total, 1.0 / Math.max(1, stirNeeded - 1));
	}

	/** Speed increases every (tier + 1) hits. */
	private int speedEvery() {
		return tier().ordinal() + 1;
	}

	private boolean speedsUp() {
		// Reads stirHits after stepHit has incremented it. With speedEvery 2, speed-ups fall on
		// hits 2, 4, 6 and so on.
		return stirHits % speedEvery() == 0;
	}

	/** Multiplier per speed-up so the total change over the run reaches {@code total}. */
	private float speedStep(float total) {
		// The number of speed-ups uses integer division. Example: 10 stirs with speedEvery 2 give
		// 9 / 2 = 4 speed-ups, so letters use 0.35^(1/4) ≈ 0.77 each time.
		return (float) Math.pow(total, 1.0 / Math.max(1, (stirNeeded - 1) / speedEvery()));
	}

	/**
	 * Apply one hit. Runs the same on client and server. Returns true when
	 * the minigame finishes.
	 */
	private boolean stepHit(double t) {
		stirStep++;
		RandomSource r = stepRandom();
		stirHits++;
		if (mode == MODE_MEMORY) memIndex++;
		// The finishing hit returns before any mode step, so it draws nothing from the random
		// stream.
		if (stirHits >= stirNeeded) {
			stirring = false;
			return true;
		}
		long now = now();
		switch (mode) {
			case MODE_BAR -> {
				// Re-anchor the start so the marker keeps its phase when the speed changes.
				double phase = (t - stirStart) * stirSpeed;
				if (speedsUp()) stirSpeed *= speedStep(3f);
				// The marker is re-anchored so its phase is kept across a speed change: (t -
				// stirStart) * stirSpeed equals the old phase again. Rounding to whole ticks can
				// shift the marker by up to half a tick of motion.
				stirStart = Math.round(t - phase / stirSpeed);
				// Copper narrows the zone less than the other tiers.
				zoneWidth = Math.max(0.06f, zoneWidth * step(tier() == CauldronTier.COPPER ? 0.66f : 0.36f));
				stirBegin = now;
				newZone(r);
				shuffleMode(r);
			}
			case MODE_LETTERS -> {
				if (speedsUp()) letterTicks = Math.max(10, Math.round(letterTicks * speedStep(0.35f)));
				stirBegin = now;
				newLetter(r);
				shuffleMode(r);
			}
			case MODE_RHYTHM -> {
				if (speedsUp()) rhythmPeriod = Math.max(12, rhythmPeriod * speedStep(0.55f));
				stirStart = now;
				stirBegin = now;
				shuffleMode(r);
			}
			default -> {
				stirBegin = now;
				if (memIndex >= memSeq.length()) {
					memRound++;
					if (speedsUp()) memLetterTicks = Math.max(7, Math.round(memLetterTicks * speedStep(0.6f)));
					if (tier() == CauldronTier.NETHERITE) shuffleMode(r);
					else newSequence(false, r);
				}
			}
		}
		return false;
	}

	/** Apply one miss; three misses ruin the brew. Returns true when ruined. */
	private boolean stepMiss() {
		stirStep++;
		RandomSource r = stepRandom();
		stirMisses++;
		stirBegin = now();
		if (stirMisses >= MAX_MISSES) {
			stirring = false;
			return true;
		}
		if (mode == MODE_LETTERS) newLetter(r);
		if (mode == MODE_RHYTHM) stirStart = now();
		if (mode == MODE_MEMORY) newSequence(true, r);
		return false;
	}

	/** Mode-aware click reading for the local player, null when keys decide. */
	public Boolean decideClick(double t) {
		if (mode == MODE_BAR)
			return Math.abs(markerPos(t) - zoneCenter) <= zoneWidth / 2 + 0.04f;
		if (mode == MODE_RHYTHM) return onBeat(rhythmPhase(t));
		return null;
	}

	/** Mode-aware key reading for the local player, null when mousing decides. */
	public Boolean decideKey(int pressed, double t) {
		if (mode == MODE_LETTERS) return pressed == letter;
		if (mode == MODE_MEMORY && !memShowing(t))
			return memIndex < memSeq.length() && pressed == memSeq.charAt(memIndex) - 'A';
		return null;
	}

	/** Mode-aware timeout, against the caller's clock: letters measure the
	 *  reaction window, everything else the per-stir window. */
	public boolean timedOut(double t) {
		// Letters are checked against their own deadline. The other modes use STIR_TIMEOUT
		// measured from stirBegin.
		return mode == MODE_LETTERS ? t > letterDeadline : t - stirBegin > STIR_TIMEOUT;
	}

	/**
	 * Client-side prediction: run the same {@link #stepHit}/{@link #stepMiss}
	 * the server will, on the same seed. Returns whether the minigame ended.
	 */
	public boolean predict(boolean hit, double t) {
		predictedAt = clientTicks;
		return hit ? stepHit(t) : stepMiss();
	}

	/** A client claimed a step; verify it (authorized by being the stirrer) and resolve. */
	public void stirInput(Player player, int step, boolean hit) {
		// Only the player who started the minigame can step it, and only while it runs.
		if (!isStirStarted() || !isStirrer(player)) return;
		// A stale or mismatched step is dropped and the client resynced.
		if (step != stirStep) {
			forceSync();
			return;
		}
		// Re-anchoring uses the server's game time, not the client's clock.
		lastStepAt = level.getGameTime();
		boolean done = hit ? stepHit(level.getGameTime()) : stepMiss();
		level.playSound(player, worldPosition, hit ? SoundEvents.AMETHYST_BLOCK_CHIME : SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS,
				hit ? 1f : 0.6f, hit ? 0.8f + stirHits * 0.15f : 1.4f);
		if (done) {
			if (hit) becomeReady();
			else ruinBrew();
		} else {
			sync(hit ? EVENT_STIR_HIT : EVENT_STIR_MISS);
		}
	}

	/** No step for too long: count a miss. */
	private void serverMiss() {
		lastStepAt = level.getGameTime();
		boolean done = stepMiss();
		level.playSound(null, worldPosition, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.6f, 1.4f);
		if (done) ruinBrew();
		else {
			// The server counted this miss and the client did not predict it, so the client must
			// take this state.
			forceUntil = level.getGameTime() + 2;
			sync(EVENT_STIR_MISS);
		}
	}

	private void forceSync() {
		// A two-tick window, so the update built from this change carries the Force flag.
		forceUntil = level.getGameTime() + 2L;
		sync(0);
	}

	public int stirHits() {
		return stirHits;
	}

	public int stirNeeded() {
		return stirNeeded;
	}

	public int stirMisses() {
		return stirMisses;
	}

	public float zoneCenter() {
		return zoneCenter;
	}

	public float zoneWidth() {
		return zoneWidth;
	}

	/** Fraction of the stir window remaining, for the timer bar. */
	public float stirTimeLeft(double time) {
		return Mth.clamp(1f - (float) (time - stirBegin) / STIR_TIMEOUT, 0, 1);
	}

	/** Sweep phase in [0, 1] (0 = left edge). {@code time} is game ticks. */
	public float markerPos(double time) {
		return 0.5f + 0.5f * Mth.sin((float) ((time - stirStart) * stirSpeed));
	}

	/** Brewing finished: wait for a player to start stirring. */
	private void awaitStir() {
		stirring = true;
		stirStarted = false;
		stirBegin = level.getGameTime();
		level.playSound(null, worldPosition, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.8f, 1.4f);
		chime(1.2f);
		forceUntil = level.getGameTime() + 2L;
		sync(EVENT_STIR_START);
	}

	/** True while the minigame is running. */
	public boolean isStirStarted() {
		return stirring && stirStarted;
	}

	public boolean isAwaitingStir() {
		return stirring && !stirStarted;
	}

	/** Fraction of the wait left before the brew ruins, for the timer bar. */
	public float awaitTimeLeft(double time) {
		return Mth.clamp(1f - (float) (time - stirBegin) / AWAIT_TIMEOUT, 0, 1);
	}

	private void chime(float pitch) {
		level.playSound(null, worldPosition, SoundEvents.NOTE_BLOCK_BELL.value(), SoundSource.BLOCKS, 1f, pitch);
	}

	/** Awaiting stir: a reminder chime, ruin on neglect. */
	private void tickAwait() {
		// Chimes sound at 200 and 400 ticks at pitch 1.2 and at 600 at pitch 0.7. The brew ruins
		// at 601. The exact modulo relies on this running every server tick.
		long waited = level.getGameTime() - stirBegin;
		if (waited > AWAIT_TIMEOUT) {
			ruinBrew();
		} else if (waited > 0 && waited % 200 == 0) {
			chime(waited > 400 ? 0.7f : 1.2f);
		}
	}

	public boolean isStirrer(Player player) {
		return stirrer != null && stirrer.equals(player.getUUID());
	}

	public UUID stirrer() {
		return stirrer;
	}

	/** The stirrer is looking at the cauldron or the block below it. */
	private boolean isWatching(Player p) {
		// 36 is 6 blocks squared, which matches the pick range below.
		if (p.distanceToSqr(Vec3.atCenterOf(worldPosition)) > 36) return false;
		HitResult hit = p.pick(6, 1f, false);
		return hit instanceof BlockHitResult b && hit.getType() == HitResult.Type.BLOCK
				&& (b.getBlockPos().equals(worldPosition)
				|| b.getBlockPos().equals(worldPosition.below()));
	}

	/** Ruin the brew if the stirrer is gone, dead, too far, or looks away for too long. */
	private void checkStirrer() {
		Player p = stirrer == null ? null : level.getPlayerByUUID(stirrer);
		if (p == null || !p.isAlive() || p.distanceToSqr(Vec3.atCenterOf(worldPosition)) > 36) {
			ruinBrew();
			return;
		}
		awayTicks = isWatching(p) ? 0 : awayTicks + 1;
		// Forty consecutive ticks of looking away ruin the brew. One look back resets the count.
		if (awayTicks > 40) ruinBrew();
	}

	/** Set up a new minigame for the player. */
	private void startStir(Player player) {
		stirStarted = true;
		stirrer = player.getUUID();
		awayTicks = 0;
		// A new seed per minigame. It reaches the client through the update tag so the client can
		// predict steps.
		stirSeed = level.random.nextLong();
		stirStep = 0;
		RandomSource r = stepRandom();
		stirStart = level.getGameTime();
		stirBegin = stirStart;
		lastStepAt = stirStart;
		stirHits = 0;
		stirMisses = 0;
		// Five stirs per tier: ordinal 0 needs 5 and ordinal 3 needs 20.
		stirNeeded = 5 * (tier().ordinal() + 1);
		zoneWidth = tier() == CauldronTier.COPPER ? 0.3f : 0.24f;
		// Radians per tick of the sine-driven marker. Full danger (1.5) adds 0.06.
		stirSpeed = 0.09f + danger() * 0.04f + ingredients.size() * 0.005f;
		// Example: ordinal 1 gives 52 ticks per letter before the ladle bonus. Netherite overrides
		// this with 36 below.
		letterTicks = 60 - tier().ordinal() * 8;
		letter = -1;
		rhythmPeriod = tier() == CauldronTier.NETHERITE ? 24f : 30f;
		memLetterTicks = tier() == CauldronTier.NETHERITE ? 11 : 14;
		memRound = 0;
		memSeq = "";
		// Netherite is faster and gives less time per letter.
		if (tier() == CauldronTier.NETHERITE) {
			stirSpeed *= 1.35f;
			letterTicks = 36;
		}

		// A better ladle makes the minigame easier.
		ItemStack hand = player.getMainHandItem();
		// The ladle tier also widens the rhythm beat window through onBeat.
		ladleTier = hand.getItem() instanceof LadleItem l ? l.tier().bonus() : 0;
		zoneWidth *= 1f + 0.1f * ladleTier;
		stirSpeed *= 1f - 0.05f * ladleTier;
		letterTicks += 4 * ladleTier;
		memLetterTicks += ladleTier;
		// Starting a minigame costs the ladle one point of durability.
		hand.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);

		newZone(r);
		// The zone is drawn before the mode, both from the step-0 stream.
		enterMode(pickMode(r), r);
		level.playSound(null, worldPosition, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1f, 0.6f);
		// Make the client take this state over its own prediction.
		forceUntil = level.getGameTime() + 2L;
		sync(EVENT_STIR_HIT);
	}

	/** Ladle use: starts the minigame if it isn't running yet. */
	public boolean stir(Player player) {
		if (!stirring) return false;
		if (!stirStarted) startStir(player);
		return true;
	}

	/** The brew is ruined with a random outcome, and stays where it is. */
	private void ruinBrew() {
		stirring = false;
		// Ruin outcomes are 1 to 3. Outcome 1 has no constant and gets no effects, only a colour.
		ruin = 1 + level.random.nextInt(3);
		color = ruin == RUIN_TOXIC ? 0x4a7a2a : ruin == RUIN_CORROSIVE ? 0x5a1a2a : 0x7a6a4a;
		// Marked ready so takeBrew can still bottle the ruined brew.
		ready = true;
		progress = 1f;
		level.playSound(null, worldPosition, SoundEvents.GENERIC_EXTINGUISH_FIRE, SoundSource.BLOCKS, 1f, 0.6f);
		forceUntil = level.getGameTime() + 2L;
		sync(EVENT_RUIN);
	}

	/** Effects of a ruined brew. */
	private List<MobEffectInstance> ruinEffects() {
		return switch (ruin) {
			case RUIN_TOXIC -> List.of(
					new MobEffectInstance(MobEffects.CONFUSION, 300),
					new MobEffectInstance(MobEffects.POISON, 200));
			case RUIN_CORROSIVE -> List.of(
					new MobEffectInstance(MobEffects.HARM, 1),
					new MobEffectInstance(MobEffects.WEAKNESS, 600));
			default -> List.of();
		};
	}

	public boolean isRuined() {
		return ruin != RUIN_NONE;
	}

	/**
	 * The recipe of the finished brew, or null when no unruined brew is
	 * ready. Effects are unscaled by container.
	 */
	public RecordedRecipe recipe() {
		if (!ready || isRuined() || ingredients.isEmpty()) return null;
		AlchemyMixer.Mix mix = AlchemyMixer.mix(ingredients, tier());
		List<RecordedRecipe.Entry> effects = new ArrayList<>();
		for (MobEffectInstance e : mix.effects()) {
			e.getEffect().unwrapKey().ifPresent(k ->
					effects.add(new RecordedRecipe.Entry(k.location(), e.getAmplifier(), e.getDuration())));
		}
		List<ResourceLocation> items = new ArrayList<>();
		for (ItemStack s : ingredients) items.add(BuiltInRegistries.ITEM.getKey(s.getItem()));
		return new RecordedRecipe(tier().getSerializedName(), items, effects, mix.color());
	}

	private static List<MobEffectInstance> scaled(List<MobEffectInstance> effects, float factor) {
		List<MobEffectInstance> out = new ArrayList<>();
		for (MobEffectInstance e : effects) {
			// Instant effects keep their duration. Others are scaled but never drop below 20
			// ticks. Example: 600 ticks at factor 0.5 give 300, and 30 ticks at factor 0.25 give
			// 20.
			int ticks = e.getEffect().value().isInstantenous() ? e.getDuration()
					: Math.max(20, Math.round(e.getDuration() * factor));
			out.add(new MobEffectInstance(e.getEffect(), ticks, e.getAmplifier()));
		}
		return out;
	}

	/** Fill level in [0,1]. */
	public float fillRatio() {
		return (float) doses / tier().maxDoses;
	}

	/** 0 for a calm mix, up to 1.5 as volatility goes past the tier's tolerance. */
	public float danger() {
		int tol = tier().tolerance;
		// Danger is zero up to 60% of tolerance and reaches 1 at full tolerance. Example:
		// tolerance 10 gives 0 at volatility 6, 1 at 10 and a capped 1.5 at 12 or above.
		return Mth.clamp((volatility - tol * 0.6f) / (tol * 0.4f), 0, 1.5f);
	}

	/** Vertical offset when the cauldron is lowered. */
	public float yOffset() {
		return level != null && AlchemyCauldronBlock.isLowered(level, worldPosition) ? -tier().lower() : 0f;
	}

	/** Has water and has reached full heat. */
	public boolean isBoiling() {
		return doses > 0 && heat >= 1f;
	}

	/** Interpolated boil strength (0 cold .. 1 full boil) for rendering. */
	public float heat(float pt) {
		return Mth.lerp(pt, prevHeat, heat);
	}

	private void tickHeat() {
		prevHeat = heat;
		// Only a full cauldron heats. From cold it boils after 100 ticks and cools back over 200.
		if (isFull() && isHeated()) {
			heat = Math.min(1f, heat + 1f / HEAT_UP_TICKS);
		} else {
			heat = Math.max(0f, heat - 1f / COOL_DOWN_TICKS);
		}
	}

	public boolean isHeated() {
		if (level == null) return false;
		BlockState below = level.getBlockState(worldPosition.below());
		if (!below.is(ModTags.HEAT_SOURCES)) return false;
		// Heat sources without a LIT property always count as lit.
		return !below.hasProperty(BlockStateProperties.LIT) || below.getValue(BlockStateProperties.LIT);
	}

	// ---------------------------------------------------------------------
	// Interaction
	// ---------------------------------------------------------------------

	public boolean couldAccept(ItemStack stack) {
		// These containers are always offered, and the fill and take methods decide the outcome.
		if (stack.is(Items.WATER_BUCKET) || stack.is(Items.BUCKET)) return true;
		if (stack.is(Items.GLASS_BOTTLE) || stack.is(Items.POTION)) return true;
		if (BottleType.ofEmpty(stack.getItem()) != null) return true;
		// Anything else is considered once there is water.
		return doses > 0 && !stack.isEmpty();
	}

	public boolean isFull() {
		return doses >= tier().maxDoses;
	}

	public boolean fillWater() {
		// Water can only be added before any ingredient. Filling resets brew state, including
		// ruin.
		if (isFull() || !ingredients.isEmpty()) return false;
		doses = Math.min(tier().maxDoses, doses + tier().dosesPerBucket());
		resetBrew();
		sync(EVENT_SPLASH);
		return true;
	}

	/** Take a bucket's worth of water out. */
	public boolean drainWater() {
		int per = tier().dosesPerBucket();
		// The min lets a tier whose bucket exceeds its capacity still drain when full.
		if (!ingredients.isEmpty() || doses < Math.min(per, tier().maxDoses)) return false;
		doses = Math.max(0, doses - per);
		sync(EVENT_COLLECT);
		return true;
	}

	/** Remove a single dose of plain water. */
	public boolean takeWaterDose() {
		if (doses == 0 || !ingredients.isEmpty()) return false;
		doses--;
		sync(EVENT_COLLECT);
		return true;
	}

	/** Add one dose of water without emptying a bucket. Returns true if accepted. */
	public boolean addWaterDose() {
		if (doses >= tier().maxDoses || !ingredients.isEmpty()) return false;
		doses++;
		sync(EVENT_SPLASH);
		return true;
	}

	/**
	 * Drop an ingredient into the brew. Returns true if it was accepted. Only
	 * a full, unruined cauldron that is not in the stir phase takes ingredients.
	 */
	public boolean addIngredient(ItemStack stack) {
		if (stirring || isRuined() || !isFull() || ingredients.size() >= tier().maxIngredients) return false;
		if (!IngredientManager.INSTANCE.isIngredient(stack)) return false;

		// Only one item is stored, and the caller shrinks its own stack.
		ingredients.add(stack.copyWithCount(1));
		AlchemyMixer.Mix mix = AlchemyMixer.mix(ingredients, tier());
		color = mix.color();
		volatility = mix.volatility();
		// Each new ingredient restarts the brew timer.
		ready = false;
		progress = 0f;
		level.playSound(null, worldPosition, SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, 0.6f,
				1.2f + level.random.nextFloat() * 0.3f);
		sync(EVENT_SPLASH);
		return true;
	}

	/** Fill a bottle of the given type from the finished brew. */
	public ItemStack takeBrew(BottleType type) {
		// Also passes for a ruined brew, since ruinBrew sets ready.
		if (!ready || doses < type.doses) return ItemStack.EMPTY;

		ItemStack out = new ItemStack(ModItems.BREWS.get(type).get());
		if (isRuined()) {
			out.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.empty(), Optional.of(color), ruinEffects()));
			out.set(ModComponents.RUINED.get(), true);
		} else {
			AlchemyMixer.Mix mix = AlchemyMixer.mix(ingredients, tier());
			out.set(DataComponents.POTION_CONTENTS,
					new PotionContents(Optional.empty(), Optional.of(mix.color()), scaled(mix.effects(), type.durationFactor)));
		}
		out.set(ModComponents.USES.get(), type.doses);

		doses -= type.doses;
		// Taking the last dose empties the ingredients and resets the brew.
		if (doses == 0) clearAll();
		sync(EVENT_COLLECT);
		return out;
	}

	public void dump() {
		clearAll();
		level.playSound(null, worldPosition, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1f, 0.7f);
		sync(EVENT_DUMP);
	}

	private void clearAll() {
		doses = 0;
		ingredients.clear();
		resetBrew();
	}

	private void resetBrew() {
		ready = false;
		progress = 0f;
		color = AlchemyMixer.WATER_COLOR;
		volatility = 0;
		stirring = false;
		ruin = RUIN_NONE;
	}

	/** Gentle time-based brewing; longer with more ingredients. */
	private int brewTicks() {
		// Example: 3 ingredients give 150 ticks at tier speed and config speed 1.
		return 60 + ingredients.size() * 30;
	}

	// ---------------------------------------------------------------------
	// Ticking
	// ---------------------------------------------------------------------

	public static void serverTick(Level level, BlockPos pos, BlockState state, AlchemyCauldronBlockEntity be) {
		// Items are absorbed every 4 ticks, one per call.
		if (level.getGameTime() % 4 == 0) be.absorbItems();
		be.tickHeat();
		if (be.isAwaitingStir()) be.tickAwait();
		if (be.isStirStarted()) be.checkStirrer();
		// A sweep nobody touched still runs out and misses.
		if (be.isStirStarted() && (level.getGameTime() - be.lastStepAt) > 400) be.serverMiss();
		if (be.isBrewing() && be.isBoiling()) {
			be.progress += (float) (be.tier().speed * Config.BREW_SPEED.get() / be.brewTicks());
			// Progress is only marked for saving every 20 ticks, not sent each tick.
			if (level.getGameTime() % 20 == 0) be.setChanged();
			if (be.progress >= 1f) be.finish();
		}
	}

	/** Pull in item entities dropped into the cauldron. */
	private void absorbItems() {
		if (!isFull() || ingredients.size() >= tier().maxIngredients) return;

		CauldronTier t = tier();
		AABB box = new AABB(
				worldPosition.getX() + t.innerMin(), worldPosition.getY() + t.liquidBottom(), worldPosition.getZ() + t.innerMin(),
				worldPosition.getX() + t.innerMax(), worldPosition.getY() + t.height / 16f + 0.3, worldPosition.getZ() + t.innerMax()
		).move(0, yOffset(), 0);

		for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, box)) {
			ItemStack stack = item.getItem();
			if (!addIngredient(stack)) continue;

			// The remainder is read before the stack shrinks and spawns just above the rim.
			ItemStack remainder = stack.getCraftingRemainingItem();
			stack.shrink(1);
			if (stack.isEmpty()) item.discard();
			else item.setItem(stack);
			if (!remainder.isEmpty()) {
				level.addFreshEntity(new ItemEntity(level, item.getX(), worldPosition.getY() + t.height / 16f + 0.2, item.getZ(), remainder));
			}
			// Only one ingredient is taken per scan, even if more items are in the box.
			return;
		}
	}

	private void finish() {
		// Bursts need volatility strictly above tolerance and explosions enabled. Otherwise the
		// brew goes to the minigame, or straight to ready.
		if (volatility > tier().tolerance && Config.UNSTABLE_EXPLOSIONS.get()) {
			burst();
		} else if (Config.STIR_MINIGAME.get()) {
			awaitStir();
		} else {
			becomeReady();
		}
	}

	private void becomeReady() {
		ready = true;
		progress = 1f;
		level.playSound(null, worldPosition, SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.BLOCKS, 1f, 1f);
		level.playSound(null, worldPosition, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.8f, 1f);
		forceUntil = level.getGameTime() + 2L;
		sync(EVENT_READY);
	}

	private void burst() {
		AlchemyMixer.Mix mix = AlchemyMixer.mix(ingredients, tier());
		double x = worldPosition.getX() + 0.5;
		double y = worldPosition.getY() + 0.8;
		double z = worldPosition.getZ() + 0.5;

		AreaEffectCloud cloud = new AreaEffectCloud(level, x, y, z);
		List<MobEffectInstance> effects = new ArrayList<>(mix.effects());
		effects.add(new MobEffectInstance(MobEffects.CONFUSION, 200));
		cloud.setPotionContents(new PotionContents(Optional.empty(), Optional.of(mix.color()), effects));
		cloud.setRadius(1.5f + tier().ordinal() * 0.5f);
		cloud.setRadiusPerTick(-0.01f);
		cloud.setDuration(120);
		level.addFreshEntity(cloud);

		// ExplosionInteraction.NONE leaves blocks intact.
		level.explode(null, x, y, z, 1.2f + tier().ordinal() * 0.3f, false, Level.ExplosionInteraction.NONE);
		clearAll();
		sync(EVENT_BURST);
	}

	// ---------------------------------------------------------------------
	// Sync
	// ---------------------------------------------------------------------

	private void sync(int event) {
		setChanged();
		if (level != null && !level.isClientSide) {
			level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
			// The event id travels as the block event type. forceSync sends 0, which matches no
			// effect.
			level.blockEvent(worldPosition, getBlockState().getBlock(), event, 0);
		}
	}

	/** Client side of {@link #sync(int)}: splash/burst feedback. */
	public boolean triggerEvent(int id, int param) {
		if (level == null || !level.isClientSide) return true;
		// The local stirrer already played its own recently predicted hit or miss.
		if ((id != EVENT_STIR_HIT && id != EVENT_STIR_MISS)
				|| clientTicks - predictedAt >= 100
				|| !ClientAccess.isLocalPlayer(stirrer)) {
			ClientAccess.cauldronEvent(worldPosition, id, stirrer);
			localEffect(id);
		}
		return true;
	}

	public void localEffect(int id) {
		RandomSource rnd = level.random;
		CauldronTier t = tier();
		double cx = worldPosition.getX() + 0.5;
		double cz = worldPosition.getZ() + 0.5;
		double sy = worldPosition.getY() + Mth.lerp(fillRatio(), t.liquidBottom(), t.liquidTop()) + 0.05 + yOffset();
		double spread = (t.innerMax() - t.innerMin()) * 0.4;

		switch (id) {
			case EVENT_SPLASH -> {
				ripple = 1f;
				for (int i = 0; i < 10; i++)
					level.addParticle(ParticleTypes.SPLASH, cx + (rnd.nextDouble() - 0.5) * spread * 2, sy,
							cz + (rnd.nextDouble() - 0.5) * spread * 2, 0, 0.1, 0);
			}
			case EVENT_BURST, EVENT_DUMP -> {
				ripple = 1f;
				for (int i = 0; i < 20; i++)
					level.addParticle(ParticleTypes.SPLASH, cx + (rnd.nextDouble() - 0.5), sy,
							cz + (rnd.nextDouble() - 0.5), 0, 0.2, 0);
			}
			case EVENT_READY -> {
				ripple = 0.7f;
				flashTicks = 0;
				beamWidth = 0;
				for (int i = 0; i < 24; i++)
					level.addParticle(effectParticle(), cx + (rnd.nextDouble() - 0.5) * spread * 2, sy,
							cz + (rnd.nextDouble() - 0.5) * spread * 2, 0, 0.25, 0);
			}
			case EVENT_COLLECT -> ripple = 0.5f;
			case EVENT_STIR_START -> ripple = 0.6f;
			case EVENT_STIR_HIT -> {
				ripple = 0.8f;
				// The ladle gives a visible little kick on the hit.
				ladleBoost = 30f;
				for (int i = 0; i < 12; i++)
					level.addParticle(effectParticle(), cx + (rnd.nextDouble() - 0.5) * spread * 2, sy,
							cz + (rnd.nextDouble() - 0.5) * spread * 2, 0, 0.15, 0);
				level.addParticle(ParticleTypes.SPLASH, cx, sy, cz, 0, 0.1, 0);
			}
			case EVENT_STIR_MISS -> {
				// Smoke so a miss looks different from a hit.
				ripple = 0.3f;
				ladleBoost = -10f; // slowdown
				for (int i = 0; i < 8; i++)
					level.addParticle(ParticleTypes.SMOKE, cx + (rnd.nextDouble() - 0.5) * spread * 2, sy + 0.1,
							cz + (rnd.nextDouble() - 0.5) * spread * 2, 0, 0.05, 0);
			}
			case EVENT_RUIN -> {
				ripple = 1f; // the whole brew turns
				for (int i = 0; i < 25; i++)
					level.addParticle(ParticleTypes.LARGE_SMOKE, cx + (rnd.nextDouble() - 0.5) * spread * 2, sy + 0.1,
							cz + (rnd.nextDouble() - 0.5) * spread * 2, 0, 0.06, 0);
			}
			default -> {
			}
		}
	}

	private ColorParticleOption effectParticle() {
		// Forces full alpha onto the RGB colour.
		return ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, 0xff000000 | color);
	}

	public static void clientTick(Level level, BlockPos pos, BlockState state, AlchemyCauldronBlockEntity be) {
		be.clientTicks++;
		// The local stirrer reports a timeout once its own clock passes the
		// window, unless it predicted a step in the last two ticks.
		if (be.isStirStarted()
				&& be.clientTicks - be.predictedAt > 2
				&& ClientAccess.isLocalPlayer(be.stirrer)
				&& be.timedOut(be.clock(0))) {
			ClientAccess.stirTimeout(be);
		}
		if (!be.colorInit) {
			be.shownR = ((be.color >> 16) & 0xff) / 255f;
			be.shownG = ((be.color >> 8) & 0xff) / 255f;
			be.shownB = (be.color & 0xff) / 255f;
			be.shownLevel = be.fillRatio();
			be.colorInit = true;
		}

		be.prevShownLevel = be.shownLevel;
		be.prevR = be.shownR;
		be.prevG = be.shownG;
		be.prevB = be.shownB;
		be.prevRipple = be.ripple;
		be.prevBeam = be.beam;
		be.prevBeamWidth = be.beamWidth;
		be.shownLevel += (be.fillRatio() - be.shownLevel) * 0.12f;
		be.shownR += (((be.color >> 16) & 0xff) / 255f - be.shownR) * 0.06f;
		be.shownG += (((be.color >> 8) & 0xff) / 255f - be.shownG) * 0.06f;
		be.shownB += ((be.color & 0xff) / 255f - be.shownB) * 0.06f;
		be.ripple *= 0.92f;
		if (be.flashTicks >= 0 && ++be.flashTicks > 100) be.flashTicks = -1;
		// The beam is full for 60 ticks, then fades over 40, and is off once flashTicks resets to
		// -1.
		float beamTarget = be.flashTicks < 0 ? 0f : be.flashTicks < 60 ? 1f : 1f - (be.flashTicks - 60) / 40f;
		// The beam eases in but drops at once.
		be.beam = beamTarget > be.beam ? be.beam + (beamTarget - be.beam) * 0.35f : beamTarget;
		// The beam widens over its first 10 ticks.
		be.beamWidth = be.flashTicks < 0 ? be.beamWidth : Math.min(1f, be.flashTicks / 10f);

		be.prevLadleAngle = be.ladleAngle;
		be.prevLadleShow = be.ladleShow;
		be.ladleShow += ((be.isStirStarted() ? 1f : 0f) - be.ladleShow) * 0.15f;
		be.ladleAngle += 3f + be.ladleBoost;
		be.ladleBoost *= 0.85f;
		// Sinking ingredients are shown for 70 ticks.
		be.sinking.removeIf(s -> ++s.age > 70);
		be.tickHeat();

		if (be.doses == 0) return;
		RandomSource rnd = level.random;
		CauldronTier t = be.tier();
		double span = t.innerMax() - t.innerMin();
		double sy = pos.getY() + Mth.lerp(be.shownLevel, t.liquidBottom(), t.liquidTop()) + 0.02 + be.yOffset();
		double px = pos.getX() + t.innerMin() + rnd.nextDouble() * span;
		double pz = pos.getZ() + t.innerMin() + rnd.nextDouble() * span;

		float heat = be.heat;
		float size = 1f + t.ordinal() * 0.5f;
		// Bubbles and steam grow with the heat.
		if (heat > 0.25f && rnd.nextFloat() < heat * heat * 0.6f * size)
			level.addParticle(ParticleTypes.BUBBLE_POP, px, sy, pz, 0, 0.03 * heat, 0);
		if (heat > 0.6f && rnd.nextFloat() < (heat - 0.6f) * 0.5f * size)
			level.addParticle(ParticleTypes.WHITE_SMOKE, px, sy + 0.05, pz,
					(rnd.nextDouble() - 0.5) * 0.01, 0.03 + rnd.nextDouble() * 0.03, (rnd.nextDouble() - 0.5) * 0.01);
		if (be.isBoiling()) {
			if (rnd.nextInt(30) == 0) level.addParticle(ParticleTypes.SPLASH, px, sy, pz, 0, 0.1, 0);
			if (rnd.nextInt(70) == 0)
				level.playLocalSound(pos, SoundEvents.BUBBLE_COLUMN_UPWARDS_AMBIENT, SoundSource.BLOCKS,
						0.35f + t.ordinal() * 0.1f, 0.7f + rnd.nextFloat() * 0.2f, false);
			if (rnd.nextInt(25) == 0)
				level.playLocalSound(pos, SoundEvents.BUBBLE_COLUMN_BUBBLE_POP, SoundSource.BLOCKS,
						0.4f, 0.8f + rnd.nextFloat() * 0.4f, false);
		}

		// A drum beat at the start of each rhythm period.
		if (be.isStirStarted() && be.mode == MODE_RHYTHM) {
			double now = be.clock(0);
			float ph = be.rhythmPhase(now);
			float prev = be.rhythmPhase(now - 1);
			// The phase wrapping back means a new period has started.
			if (ph < prev)
				level.playLocalSound(pos, SoundEvents.NOTE_BLOCK_BASEDRUM.value(), SoundSource.BLOCKS, 0.8f, 1f, false);
		}
		// The ladle stirs visibly while the minigame runs.
		if (be.isStirStarted()) {
			double cx = pos.getX() + 0.5;
			double cz = pos.getZ() + 0.5;
			double radius = span * 0.3;
			float spin = 1f + Math.max(0f, be.ladleBoost) / 10f; // a hit quickens the stir
			for (int i = 0; i < 2 + (int) spin; i++) {
				double a = Math.toRadians(be.ladleAngle) + rnd.nextDouble() * Math.PI * 2;
				double rr = radius * (0.5 + rnd.nextDouble() * 0.6);
				double sx = cx + Math.cos(a) * rr;
				double sz = cz + Math.sin(a) * rr;
				// Tangent push turns it into a whirlpool.
				double tx = -Math.sin(a) * 0.06 * spin;
				double tz = Math.cos(a) * 0.06 * spin;
				if (rnd.nextInt(3) == 0)
					level.addParticle(ParticleTypes.SPLASH, sx, sy, sz, tx, 0.05, tz);
				else
					level.addParticle(ParticleTypes.BUBBLE_POP, sx, sy, sz, tx * 0.5, 0.02, tz * 0.5);
			}
			if (rnd.nextInt(14) == 0)
				level.playLocalSound(pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 0.15f,
						1.6f + rnd.nextFloat() * 0.3f, false);
		}
		if (be.isBrewing() && be.isBoiling()) {
			// Brew-colored particles while brewing.
			if (rnd.nextInt(3) == 0)
				level.addParticle(be.effectParticle(), px, sy, pz, 0, 0.06, 0);
			// Smoke and lava foreshadow an unstable mix.
			float danger = be.danger();
			if (danger > 0 && rnd.nextFloat() < danger * 0.4f)
				level.addParticle(ParticleTypes.LARGE_SMOKE, px, sy + 0.1, pz, 0, 0.04, 0);
			if (danger > 0.8f && rnd.nextInt(6) == 0)
				level.addParticle(ParticleTypes.LAVA, px, sy, pz, 0, 0, 0);
		} else if (be.isRuined()) {
			if (rnd.nextInt(4) == 0)
				level.addParticle(ParticleTypes.SMOKE, px, sy + 0.05, pz, 0, 0.03, 0);
		} else if (be.ready && rnd.nextInt(5) == 0) {
			level.addParticle(be.effectParticle(), px, sy, pz, 0, 0.12, 0);
		}
	}

	// ---------------------------------------------------------------------
	// Persistence / sync data
	// ---------------------------------------------------------------------

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("Doses", doses);
		tag.putFloat("Progress", progress);
		tag.putBoolean("Ready", ready);
		tag.putInt("Color", color);
		tag.putInt("Volatility", volatility);
		tag.putBoolean("Stirring", stirring);
		tag.putBoolean("StirStarted", stirStarted);
		if (stirrer != null) tag.putUUID("Stirrer", stirrer);
		tag.putLong("StirStart", stirStart);
		tag.putLong("StirBegin", stirBegin);
		tag.putInt("StirHits", stirHits);
		tag.putInt("StirNeeded", stirNeeded);
		tag.putInt("StirMisses", stirMisses);
		tag.putFloat("ZoneCenter", zoneCenter);
		tag.putFloat("ZoneWidth", zoneWidth);
		tag.putFloat("StirSpeed", stirSpeed);
		tag.putInt("Ruin", ruin);
		tag.putInt("Mode", mode);
		tag.putInt("Letter", letter);
		tag.putInt("LetterTicks", letterTicks);
		tag.putLong("LetterDeadline", letterDeadline);
		tag.putFloat("RhythmPeriod", rhythmPeriod);
		tag.putString("MemSeq", memSeq);
		tag.putInt("MemIndex", memIndex);
		tag.putInt("MemLetterTicks", memLetterTicks);
		tag.putInt("MemRound", memRound);
		tag.putLong("MemShowStart", memShowStart);
		tag.putInt("LadleTier", ladleTier);
		tag.putLong("StirSeed", stirSeed);
		tag.putInt("StirStep", stirStep);
		tag.putLong("LastStepAt", lastStepAt);

		ListTag list = new ListTag();
		for (ItemStack stack : ingredients) list.add(stack.save(registries));
		tag.put("Ingredients", list);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// Counted before the clear, so a client update can spot newly added ingredients.
		int before = ingredients.size();
		doses = tag.getInt("Doses");
		progress = tag.getFloat("Progress");
		ready = tag.getBoolean("Ready");
		color = tag.getInt("Color");
		volatility = tag.getInt("Volatility");
		ladleTier = tag.getInt("LadleTier");
		ingredients.clear();
		ListTag list = tag.getList("Ingredients", Tag.TAG_COMPOUND);
		for (int i = 0; i < list.size(); i++) {
			ItemStack.parse(registries, list.getCompound(i)).ifPresent(ingredients::add);
		}
		// Whatever arrived above the old count dropped into the pot: sink it.
		if (level != null && level.isClientSide && ingredients.size() > before)
			for (int i = before; i < ingredients.size(); i++)
				sinking.add(new Sinking(ingredients.get(i), level.random.nextFloat() * 360f));
		// Update packets carry times as ages relative to the server clock, and
		// an optional force flag.
		boolean update = tag.contains("AgeStirStart");
		UUID tagStirrer = tag.hasUUID("Stirrer") ? tag.getUUID("Stirrer") : null;
		int tagStep = tag.getInt("StirStep");
		// Doses, colour, ingredients and ruin are applied before the prediction check, so they
		// update even when the stir state is kept.
		ruin = tag.getInt("Ruin");
		// The local stirrer keeps its own predicted stir state when an unforced
		// update with the same seed is not ahead of it: either at the same step
		// or within 100 ticks of the last prediction.
		if (update && !tag.getBoolean("Force")
				&& tag.getBoolean("Stirring")
				&& tag.getLong("StirSeed") == stirSeed
				&& tagStep <= stirStep
				&& (tagStep == stirStep || clientTicks - predictedAt < 100)
				&& ClientAccess.isLocalPlayer(tagStirrer)) {
			return;
		}
		stirSeed = tag.getLong("StirSeed");
		stirStep = tagStep;
		lastStepAt = tag.getLong("LastStepAt");
		stirring = tag.getBoolean("Stirring");
		stirStarted = tag.getBoolean("StirStarted");
		stirrer = tagStirrer;
		stirStart = tag.getLong("StirStart");
		stirBegin = tag.getLong("StirBegin");
		stirHits = tag.getInt("StirHits");
		stirNeeded = tag.getInt("StirNeeded");
		stirMisses = tag.getInt("StirMisses");
		zoneCenter = tag.getFloat("ZoneCenter");
		zoneWidth = tag.getFloat("ZoneWidth");
		stirSpeed = tag.getFloat("StirSpeed");
		mode = tag.getInt("Mode");
		letter = tag.getInt("Letter");
		letterTicks = tag.getInt("LetterTicks");
		letterDeadline = tag.getLong("LetterDeadline");
		rhythmPeriod = tag.getFloat("RhythmPeriod");
		memSeq = tag.getString("MemSeq");
		memIndex = tag.getInt("MemIndex");
		memLetterTicks = tag.getInt("MemLetterTicks");
		memRound = tag.getInt("MemRound");
		memShowStart = tag.getLong("MemShowStart");
		// Server times become the client's own tick count, because now() and clock() on the client
		// read clientTicks.
		if (update) {
			// Reanchor every clock in my ticks.
			stirStart = clientTicks - tag.getLong("AgeStirStart");
			stirBegin = clientTicks - tag.getLong("AgeStirBegin");
			letterDeadline = clientTicks + tag.getLong("LeftLetter");
			memShowStart = clientTicks - tag.getLong("AgeMemShow");
		}
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		CompoundTag tag = saveWithoutMetadata(registries);
		if (level == null) return tag;
		// Ages, not ticks: the two levels' clocks never agree.
		long now = level.getGameTime();
		tag.putLong("AgeStirStart", now - stirStart);
		tag.putLong("AgeStirBegin", now - stirBegin);
		tag.putLong("LeftLetter", letterDeadline - now);
		tag.putLong("AgeMemShow", now - memShowStart);
		// Force makes the client apply this state even over its own prediction.
		if (now <= forceUntil) tag.putBoolean("Force", true);
		return tag;
	}

	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

}
