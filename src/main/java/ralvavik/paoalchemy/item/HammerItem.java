/*
 * Routes hammer use into forging. Clicking an anvil while no session runs starts one through
 * ForgeManager on the server. During a session, plain use starts a long hold, and on release the
 * client passes the ticks held to ClientAccess. Each side checks the session through its own
 * source: ClientAccess on the client, ForgeManager on the server.
 */
package ralvavik.paoalchemy.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import ralvavik.paoalchemy.client.ClientAccess;
import ralvavik.paoalchemy.forge.ForgeManager;

/**
 * The smith hammer. Used on an anvil it starts a forging session with the
 * offhand item; while the session runs, holding use charges a blow that lands
 * on release, and the quench reads the same hold.
 */
public class HammerItem extends Item {

    public HammerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Player player = ctx.getPlayer();
        // Returns PASS when there is no player, a session already runs, or the block is not tagged
        // as an anvil. While forging, this lets the item's use take the click instead.
        if (player == null || forging(ctx.getLevel(), player)
                || !ctx.getLevel().getBlockState(ctx.getClickedPos()).is(BlockTags.ANVIL)) {
            return InteractionResult.PASS;
        }
        if (player instanceof ServerPlayer sp) {
            ForgeManager.start(sp, ctx.getClickedPos());
        }
        return InteractionResult.sidedSuccess(ctx.getLevel().isClientSide);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!forging(level, player)) {
            return InteractionResultHolder.pass(stack);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks is an hour, so the hold never runs out by itself and the release alone ends
        // it.
        return 72000;
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (level.isClientSide) {
            // Ticks held are the duration minus timeLeft. Releasing with 71980 left gives 20
            // ticks, one second.
            ClientAccess.forgeRelease(entity, getUseDuration(stack, entity) - timeLeft);
        }
    }

    private static boolean forging(Level level, Player player) {
        return level.isClientSide ? ClientAccess.isForging() : ForgeManager.isForging(player);
    }
}
