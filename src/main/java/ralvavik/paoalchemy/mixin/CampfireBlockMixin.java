/*
 * Links the campfire to an alchemy cauldron standing directly on top of it. Each of the three
 * injections reads the block state one position above the campfire and acts only when that block
 * is an AlchemyCauldronBlock, so a campfire without a cauldron behaves as before.
 */
package ralvavik.paoalchemy.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ralvavik.paoalchemy.block.AlchemyCauldronBlock;

// Pairs the cauldron with the campfire below: strips the campfire's particles,
// adds the cauldron's shape to the campfire's, and routes item clicks on the
// campfire to the cauldron.
@Mixin(CampfireBlock.class)
public class CampfireBlockMixin {

    /**
     * makeParticles is static, so this handler is static too. Cancelling at HEAD skips the whole
     * particle method for that call.
     */
    @Inject(method = "makeParticles", at = @At("HEAD"), cancellable = true)
    private static void paoalchemy$noSmokeUnderCauldron(Level level, BlockPos pos, boolean signal,
                                                        boolean extra, CallbackInfo ci) {
        if (level.getBlockState(pos.above()).getBlock() instanceof AlchemyCauldronBlock) {
            ci.cancel();
        }
    }

    /**
     * Injected at RETURN so the campfire's own shape has already been computed and can be read
     * from the callback before the union.
     */
    @Inject(method = "getShape", at = @At("RETURN"), cancellable = true)
    private void paoalchemy$cauldronShape(BlockState state, BlockGetter level, BlockPos pos,
                                          CollisionContext ctx, CallbackInfoReturnable<VoxelShape> cir) {
        // The pattern binding gives the cauldron block so its campfireShape() can be merged. The
        // result is the campfire shape plus that extra shape, one combined VoxelShape.
        if (level.getBlockState(pos.above()).getBlock() instanceof AlchemyCauldronBlock c) {
            cir.setReturnValue(Shapes.or(cir.getReturnValue(), c.campfireShape()));
        }
    }

    /**
     * Runs at HEAD and sets a return value, which cancels the campfire's own item handling
     * whenever a cauldron sits above.
     */
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void paoalchemy$useCauldron(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                        Player player, InteractionHand hand, BlockHitResult hit,
                                        CallbackInfoReturnable<ItemInteractionResult> cir) {
        BlockState above = level.getBlockState(pos.above());
        if (above.getBlock() instanceof AlchemyCauldronBlock) {
            // The hit result is moved to the cauldron's position so the cauldron's handler sees a
            // click on its own block. Its result becomes the campfire's result.
            cir.setReturnValue(above.useItemOn(stack, level, player, hand,
                    hit.withPosition(pos.above())));
        }
    }
}
