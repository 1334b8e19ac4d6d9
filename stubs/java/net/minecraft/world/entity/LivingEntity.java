// Stand-in for Minecraft 1.21.1 (with NeoForge hooks): health, damage events, falls, effects, hands and item use.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private float health;
	private LivingEntity lastHurtByMob;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = getMaxHealth();
	}

	public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.computeIfAbsent(a, AttributeInstance::new); }
	public double getAttributeValue(Holder<Attribute> a) { return getAttribute(a).getValue(); }
	public float getHealth() { return health; }
	public void setHealth(float h) { health = Math.max(0, Math.min(h, getMaxHealth())); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public void heal(float amount) { if (health > 0) setHealth(health + amount); }
	public boolean isDeadOrDying() { return health <= 0; }
	@Override public boolean isAlive() { return !isRemoved() && health > 0; }
	public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

	/**
	 * Health drops by the event's amount alone: the armor, resistance, absorption and short
	 * post-hit invulnerability that vanilla applies are absent. Reaching zero health starts no
	 * death handling.
	 */
	@Override public boolean hurt(DamageSource source, float amount) {
		if (level().isClientSide || isRemoved() || isDeadOrDying()) return false;
		LivingIncomingDamageEvent in = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
		if (in.isCanceled()) return false;
		amount = Math.max(0, in.getAmount());
		if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
		setHealth(health - amount);
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount, amount));
		return true;
	}

	// Stand-in: landing (vanilla's causeFallDamage).
	public boolean fall(float distance) {
		resetFallDistance();
		LivingFallEvent ev = NeoForge.EVENT_BUS.post(new LivingFallEvent(this, distance, 1));
		MobEffectInstance jump = getEffect(MobEffects.JUMP);
		// The safe distance is a fixed 3 plus the Jump Boost level, where vanilla reads the safe
		// fall distance and fall damage multiplier attributes.
		int dmg = (int) Math.ceil((ev.getDistance() - 3 - (jump == null ? 0 : jump.getAmplifier() + 1)) * ev.getDamageMultiplier());
		return !ev.isCanceled() && dmg > 0 && hurt(damageSources().fall(), dmg);
	}

	public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }

	/**
	 * No effect events are posted here. A weaker or shorter new instance is refused outright,
	 * where vanilla may keep it as a hidden effect beneath the stronger one.
	 */
	public boolean addEffect(MobEffectInstance effect, Entity source) {
		MobEffectInstance old = activeEffects.get(effect.getEffect());
		if (old != null && (effect.getAmplifier() < old.getAmplifier() || effect.getAmplifier() == old.getAmplifier()
				&& (old.getDuration() == -1 || effect.getDuration() != -1 && effect.getDuration() <= old.getDuration()))) return false;
		activeEffects.put(effect.getEffect(), effect);
		modifiers(effect, true);
		return true;
	}

	private void modifiers(MobEffectInstance inst, boolean add) {
		inst.getEffect().value().createModifiers(inst.getAmplifier(), (attr, mod) -> {
			AttributeInstance ai = getAttribute(attr);
			ai.removeModifier(mod.id());
			if (add) ai.addTransientModifier(mod);
		});
		setHealth(health);
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
	public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
	public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

	public boolean removeEffect(Holder<MobEffect> effect) {
		MobEffectInstance inst = activeEffects.remove(effect);
		if (inst != null) modifiers(inst, false);
		return inst != null;
	}

	protected void tickEffects() {
		for (Holder<MobEffect> h : new ArrayList<>(activeEffects.keySet())) {
			MobEffectInstance inst = activeEffects.get(h);
			int d = inst.getDuration(), amp = inst.getAmplifier();
			if (h.value().shouldApplyEffectTickThisTick(d == -1 ? tickCount : d, amp) && !h.value().applyEffectTick(this, amp)) removeEffect(h);
			else if (activeEffects.get(h) != inst || d == -1) continue;
			else if (d <= 1) removeEffect(h);
			else activeEffects.put(h, new MobEffectInstance(h, d - 1, amp, inst.isAmbient(), inst.isVisible(), inst.showIcon()));
		}
	}

	/**
	 * The base class holds no equipment in this stub: every hand reads empty, and setItemInHand
	 * and swing do nothing, unlike vanilla, which keeps items in equipment slots.
	 */
	public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
	public void setItemInHand(InteractionHand hand, ItemStack stack) {}
	public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
	public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
	public void swing(InteractionHand hand) {}

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem()) return;
		useItem = stack;
		useItemRemaining = stack.getUseDuration(this);
		usedItemHand = hand;
	}

	public boolean isUsingItem() { return !useItem.isEmpty(); }
	public ItemStack getUseItem() { return useItem; }
	public InteractionHand getUsedItemHand() { return usedItemHand; }
	public int getUseItemRemainingTicks() { return useItemRemaining; }
	public int getTicksUsingItem() { return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0; }

	protected void updatingUsingItem() {
		if (!isUsingItem()) return;
		ItemStack hand = getItemInHand(usedItemHand);
		if (hand != useItem && hand.getItem() != useItem.getItem()) { stopUsingItem(); return; }
		useItem = hand;
		useItem.onUseTick(level(), this, useItemRemaining);
		if (--useItemRemaining == 0 && !level().isClientSide) completeUsingItem();
	}

	protected void completeUsingItem() {
		ItemStack result = useItem.finishUsingItem(level(), this);
		if (result != useItem) setItemInHand(usedItemHand, result);
		stopUsingItem();
	}

	public void releaseUsingItem() {
		if (isUsingItem()) useItem.releaseUsing(level(), this, useItemRemaining);
		stopUsingItem();
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	@Override public void tick() {
		super.tick();
		updatingUsingItem();
		if (!level().isClientSide) tickEffects();
	}
}
