package ralvavik.paoalchemy.effect;

import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * A {@link MobEffect} whose per-tick logic is a function instead of a subclass, and which names the vanilla effect that serves as
 * its icon.
 */
public class PaoEffect extends MobEffect {

    private final Holder<MobEffect> icon;
    private final int interval;
    private final BiConsumer<LivingEntity, Integer> tick;

    public PaoEffect(MobEffectCategory category, int color, Holder<MobEffect> icon) {
        this(category, color, icon, 0, null);
    }

    /** A ticking effect: {@code tick} runs server-side every {@code interval} ticks. */
    public PaoEffect(MobEffectCategory category, int color, Holder<MobEffect> icon, int interval,
                     BiConsumer<LivingEntity, Integer> tick) {
        super(category, color);
        this.icon = icon;
        this.interval = interval;
        this.tick = tick;
    }

    public Holder<MobEffect> icon() {
        return icon;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return tick != null && duration % interval == 0;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide) {
            tick.accept(entity, amplifier);
        }
        return true;
    }
}
