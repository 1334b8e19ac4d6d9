/*
 * Records cauldron recipes into a list held in the grimoire stack's recipes component and opens a
 * reading screen when used in the air. useOn retargets to the cauldron, lets the client report
 * success at once, and on the server checks that the cauldron has a recipe, that the recipe is not
 * yet known and that the book has room, before appending it, playing sounds and reporting the new
 * count. The read-only use path touches the stack on neither side.
 */
package ralvavik.paoalchemy.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import ralvavik.paoalchemy.alchemy.RecordedRecipe;
import ralvavik.paoalchemy.block.AlchemyCauldronBlock;
import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.client.ClientAccess;
import ralvavik.paoalchemy.registry.ModComponents;

/**
 * A grimoire that records cauldron recipes. Right-click a cauldron to record
 * what it's making; right-click in hand to read the book.
 */
public class GrimoireItem extends Item {

    /** How many formulas one grimoire can record. */
    public static final int MAX_RECIPES = 128;

    public GrimoireItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        // Clicking the block directly below a cauldron retargets the click to the cauldron itself.
        if (!(level.getBlockState(pos).getBlock() instanceof AlchemyCauldronBlock)
                && level.getBlockState(pos.above()).getBlock() instanceof AlchemyCauldronBlock) {
            pos = pos.above();
        }
        // Anything without a cauldron block entity passes, so normal item use goes on.
        if (!(level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be)) {
            return InteractionResult.PASS;
        }
        Player player = ctx.getPlayer();
        // The client only reports success; the recipes component changes on the server alone, and
        // a click without a player stops here too.
        if (level.isClientSide || player == null) {
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        RecordedRecipe recipe = be.recipe();
        if (recipe == null) {
            player.displayClientMessage(Component.translatable("message.paoalchemy.grimoire.nothing"), true);
            // Every server outcome returns CONSUME, so the click counts as handled even when
            // nothing is recorded.
            return InteractionResult.CONSUME;
        }
        ItemStack stack = ctx.getItemInHand();
        // Copied into a mutable list because the stored value, like the List.of() default, may be
        // unmodifiable.
        List<RecordedRecipe> list = new ArrayList<>(
                stack.getOrDefault(ModComponents.RECIPES.get(), List.of()));
        // Duplicates are detected with sameAs, not equals.
        if (list.stream().anyMatch(r -> r.sameAs(recipe))) {
            player.displayClientMessage(Component.translatable("message.paoalchemy.grimoire.known"), true);
            return InteractionResult.CONSUME;
        }
        // Once 128 recipes are stored, further ones are refused.
        if (list.size() >= MAX_RECIPES) {
            player.displayClientMessage(Component.translatable("message.paoalchemy.grimoire.full"), true);
            return InteractionResult.CONSUME;
        }
        list.add(recipe);
        // An immutable snapshot replaces the whole component value.
        stack.set(ModComponents.RECIPES.get(), List.copyOf(list));
        level.playSound(null, pos, SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 1.0F, 1.0F);
        level.playSound(null, pos, SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 0.6F, 1.4F);
        // The size after adding is the new count, so a fifth recipe reports 5.
        player.displayClientMessage(Component.translatable("message.paoalchemy.grimoire.recorded", list.size()), true);
        return InteractionResult.CONSUME;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide) {
            // The screen opens only on the client; the server just returns success with the stack
            // unchanged.
            ClientAccess.openGrimoire(stack);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
