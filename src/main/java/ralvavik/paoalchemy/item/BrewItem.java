/*
 * Makes a drinkable brew whose effects come from the stack's potion contents and whose remaining
 * sips live in the custom uses component. Using it starts the drinking animation at once; after
 * the bottle type's drink time, finishUsingItem applies the effects on the server, records stats,
 * then either lowers the sip count or swaps in the empty container for that bottle type. getName
 * and appendHoverText read the same components to build the display name and tooltip, so all three
 * methods agree on what the stack holds.
 */
package ralvavik.paoalchemy.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

import ralvavik.paoalchemy.registry.ModComponents;
import ralvavik.paoalchemy.registry.ModItems;

/**
 * A drinkable brewed potion. The tier sets how many sips it holds (tracked
 * in the uses component) and how long drinking takes.
 */
public class BrewItem extends Item {

    /**
     * Supplies the drink time, the dose count shown in the tooltip, and the key used to look up
     * the empty container returned after the last sip.
     */
    private final BottleType type;

    public BrewItem(BottleType type, Properties properties) {
        super(properties);
        this.type = type;
    }

    public BottleType type() {
        return type;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return type.drinkTicks;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Non-player entities can also finish drinking; then player is null and the stat, creative
        // and inventory steps below are skipped.
        Player player = entity instanceof Player p ? p : null;
        if (player instanceof ServerPlayer sp) {
            CriteriaTriggers.CONSUME_ITEM.trigger(sp, stack);
        }

        // Effects are applied only on the server side.
        if (!level.isClientSide) {
            PotionContents contents = stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
            for (MobEffectInstance effect : contents.getAllEffects()) {
                // Instant effects such as healing fire once now at full strength (1.0); lasting
                // effects are copied into a fresh instance rather than handing the stack's stored
                // instance to the entity.
                if (effect.getEffect().value().isInstantenous()) {
                    effect.getEffect().value().applyInstantenousEffect(player, player, entity, effect.getAmplifier(), 1.0D);
                } else {
                    entity.addEffect(new MobEffectInstance(effect));
                }
            }
        }

        entity.gameEvent(GameEvent.DRINK);
        if (player != null) {
            player.awardStat(Stats.ITEM_USED.get(this));
            // Creative players return before the sip count is touched, so the stack never changes
            // for them.
            if (player.getAbilities().instabuild) {
                return stack; // creative players keep the brew
            }
        }

        // A stack without the uses component counts as one sip and is emptied on the first drink;
        // with uses 3 the stack keeps 2 and is returned.
        int uses = stack.getOrDefault(ModComponents.USES.get(), 1) - 1;
        if (uses > 0) {
            stack.set(ModComponents.USES.get(), uses);
            return stack; // more sips inside
        }
        // Last sip: hand back the empty container.
        ItemStack empty = new ItemStack(ModItems.EMPTY.get(type).get());
        // Removes one brew from the stack in hand.
        stack.shrink(1);
        // A single brew in hand is replaced outright by the empty container.
        if (stack.isEmpty()) {
            return empty;
        }
        // With more brews left in hand, the empty container goes to the inventory or is dropped
        // when the inventory is full; a non-player drinker gets no container.
        if (player != null && !player.getInventory().add(empty)) {
            player.drop(empty, false);
        }
        return stack;
    }

    @Override
    public Component getName(ItemStack stack) {
        // The ruined flag wins over any effects the brew holds.
        if (stack.getOrDefault(ModComponents.RUINED.get(), false)) {
            return Component.translatable(getDescriptionId() + ".ruined");
        }
        PotionContents contents = stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
        // The loop returns on its first pass, so only the first effect names the brew; amplifier 0
        // (level I) adds no potency word, while amplifier 1 appends "potion.potency.1".
        for (MobEffectInstance effect : contents.getAllEffects()) {
            MutableComponent name = Component.translatable(effect.getDescriptionId());
            if (effect.getAmplifier() > 0) {
                name = name.append(" ").append(Component.translatable("potion.potency." + effect.getAmplifier()));
            }
            return Component.translatable(getDescriptionId() + ".of", name);
        }
        // Reached only when the brew holds no effects.
        return Component.translatable(getDescriptionId() + ".bland");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Lists the effects with an unscaled duration factor of 1.0.
        stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)
                .addPotionTooltip(tooltip::add, 1.0F, context.tickRate());
        if (stack.getOrDefault(ModComponents.TEMPERED.get(), false)) {
            tooltip.add(Component.translatable("tooltip.paoalchemy.tempered").withStyle(ChatFormatting.GOLD));
        }
        // Single-dose bottles show no count; for a three-dose bottle with 2 uses left the line is
        // built from the arguments 2 and 3, and a missing uses component shows as full.
        if (type.doses > 1) {
            int remaining = stack.getOrDefault(ModComponents.USES.get(), type.doses);
            tooltip.add(Component.translatable("tooltip.paoalchemy.uses", remaining, type.doses)
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
