/*
 * Makes a durable stirring ladle whose durability and repair ingredient come from its tier. Using
 * it on a cauldron, or on the block below one, does nothing unless that cauldron is being stirred.
 * Otherwise it sets a short cooldown and passes the stir to the client helper or to the block
 * entity's stir method, depending on the side.
 */
package ralvavik.paoalchemy.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import ralvavik.paoalchemy.block.AlchemyCauldronBlock;
import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.client.ClientAccess;

/** A stirring ladle; use on a cauldron that is being stirred to stir it. */
public class LadleItem extends Item {

    private final LadleTier tier;

    public LadleItem(LadleTier tier, Item.Properties properties) {
        // The tier's durability is written into the properties before they reach the Item
        // constructor.
        super(properties.durability(tier.durability));
        this.tier = tier;
    }

    public LadleTier tier() {
        return tier;
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repair) {
        // Repair is allowed only with items that pass the tier's repair test.
        return tier.repair().test(repair);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        if (!(level.getBlockState(pos).getBlock() instanceof AlchemyCauldronBlock)
                && level.getBlockState(pos.above()).getBlock() instanceof AlchemyCauldronBlock) {
            pos = pos.above();
        }
        // Passes when no cauldron is found or the cauldron is not stirring, leaving normal use to
        // other handlers.
        if (!(level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be) || !be.isStirring()) {
            return InteractionResult.PASS;
        }
        // Rate-limit stirring; the cooldown is set on both client and server.
        if (ctx.getPlayer() != null) {
            // A 5-tick cooldown is a quarter second at 20 ticks per second, and it is keyed on
            // this item, so every stack of this ladle shares it.
            ctx.getPlayer().getCooldowns().addCooldown(this, 5);
        }
        // Without a player neither side stirs, but success is still returned.
        if (ctx.getPlayer() != null) {
            if (level.isClientSide) {
                ClientAccess.stirClick(be, ctx.getPlayer());
            } else {
                be.stir(ctx.getPlayer());
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
