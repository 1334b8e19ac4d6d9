/*
 * Turns clicks on a cauldron into calls on its block entity and sizes its outline by tier.
 * useItemOn lets ladles and unacceptable stacks pass, and on the client it answers SUCCESS at
 * once. On the server it asks take for a result: null means refused, empty means one held item is
 * consumed, and anything else is swapped in for one held item. Sneak-clicking with an empty hand
 * empties the cauldron through dump. getTicker hands out clientTick or serverTick by side.
 */
package ralvavik.paoalchemy.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import ralvavik.paoalchemy.item.BottleType;
import ralvavik.paoalchemy.item.LadleItem;
import ralvavik.paoalchemy.registry.ModBlockEntities;

/**
 * An alchemy cauldron of one tier. The brew lives in its block entity, which
 * {@link ralvavik.paoalchemy.client.CauldronRenderer} also draws (the block
 * keeps the invisible render shape of block entity blocks).
 *
 * <p>Clicks: a water bucket fills, a bucket drains, a glass bottle takes a dose,
 * a water bottle adds one, an empty vial, flask or jug takes the brew and
 * anything else is tried as an ingredient; a ladle goes on to its own use.
 * Sneaking with an empty hand dumps the contents.
 */
public class AlchemyCauldronBlock extends BaseEntityBlock {

    /**
     * The codec stores the tier under "tier" beside the block properties and rebuilds through the
     * constructor, so all three shapes are recomputed on decode.
     */
    public static final MapCodec<AlchemyCauldronBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            CauldronTier.CODEC.fieldOf("tier").forGetter(AlchemyCauldronBlock::tier),
            propertiesCodec()).apply(i, AlchemyCauldronBlock::new));

    private final CauldronTier tier;
    /**
     * The three shapes are fixed per block at construction; getShape only chooses between shape
     * and lowered.
     */
    private final VoxelShape shape;
    private final VoxelShape lowered;
    private final VoxelShape campfireShape;

    public AlchemyCauldronBlock(CauldronTier tier, Properties properties) {
        super(properties);
        this.tier = tier;
        // tier.min is an inset in pixels from each side. With a min of 2, max is 14, so the box
        // spans pixels 2 to 14 on x and z, centred in the block.
        float max = 16 - tier.min;
        this.shape = box(tier.min, 0, tier.min, max, tier.height, max);
        // move works in block units while box takes pixels. If lower() were 0.25, the outline
        // would drop a quarter block, and campfireShape would span pixels 12 to 16 of the
        // campfire's own block.
        this.lowered = shape.move(0, -tier.lower(), 0);
        this.campfireShape = box(tier.min, 16 - tier.lower() * 16, tier.min, max, 16, max);
    }

    public CauldronTier tier() {
        return tier;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /** The cauldron sits down into a campfire below it. */
    public static boolean isLowered(BlockGetter level, BlockPos pos) {
        // Any CampfireBlock counts, lit or not, including soul campfires.
        return level.getBlockState(pos.below()).getBlock() instanceof CampfireBlock;
    }

    /** The part of the lowered cauldron inside the campfire's block. */
    public VoxelShape campfireShape() {
        // The shape is given in the campfire block's own coordinates: the top lower()*16 pixels,
        // inset like the cauldron.
        return campfireShape;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The block below is read on every query, so placing or breaking the campfire changes the
        // outline with no change to the cauldron's state.
        return isLowered(level, pos) ? lowered : shape;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AlchemyCauldronBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper gives null unless type is the cauldron's block entity type, so other
        // block entities here never get these tickers.
        return createTickerHelper(type, ModBlockEntities.CAULDRON.get(), level.isClientSide
                ? AlchemyCauldronBlockEntity::clientTick : AlchemyCauldronBlockEntity::serverTick);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        // Ladles pass so their own item use runs. couldAccept runs on both sides, while take on
        // the server can still refuse and fall back to passing.
        if (stack.getItem() instanceof LadleItem
                || !(level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be) || !be.couldAccept(stack)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (level.isClientSide) {
            // The client answers SUCCESS without changing anything; only the server decides what
            // happens.
            return ItemInteractionResult.SUCCESS;
        }
        ItemStack result = take(be, stack);
        if (result == null) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (result.isEmpty()) {
            // An empty result means the item went in, so one is consumed; consume leaves the stack
            // alone for players with infinite materials.
            stack.consume(1, player);
        } else {
            // createFilledResult takes one from the held stack and gives the result, or replaces
            // the stack when it was the last one.
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, result));
        }
        return ItemInteractionResult.CONSUME;
    }

    /** What the cauldron hands back for the held stack: empty when it was used up, null when refused. */
    private static ItemStack take(AlchemyCauldronBlockEntity be, ItemStack stack) {
        // The checks run in order, so buckets and bottles are never tried as ingredients. A
        // refused container returns null instead of falling through.
        if (stack.is(Items.WATER_BUCKET)) {
            return be.fillWater() ? new ItemStack(Items.BUCKET) : null;
        }
        if (stack.is(Items.BUCKET)) {
            return be.drainWater() ? new ItemStack(Items.WATER_BUCKET) : null;
        }
        if (stack.is(Items.GLASS_BOTTLE)) {
            return be.takeWaterDose() ? PotionContents.createItemStack(Items.POTION, Potions.WATER) : null;
        }
        if (stack.is(Items.POTION)) {
            // Only contents that are exactly the water potion count. A potion with no contents
            // defaults to EMPTY and is refused.
            boolean water = stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).is(Potions.WATER);
            return water && be.addWaterDose() ? new ItemStack(Items.GLASS_BOTTLE) : null;
        }
        BottleType type = BottleType.ofEmpty(stack.getItem());
        if (type != null) {
            ItemStack brew = be.takeBrew(type);
            // An empty brew means there was nothing to take, and it is reported as a refusal.
            return brew.isEmpty() ? null : brew;
        }
        // Anything else is offered as an ingredient and, if accepted, consumed by one.
        return be.addIngredient(stack) ? ItemStack.EMPTY : null;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The cauldron is emptied only when the player sneaks with an empty main hand and it holds
        // something. Otherwise PASS lets normal handling go on.
        if (!player.isSecondaryUseActive() || !player.getMainHandItem().isEmpty()
                || !(level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be) || be.isEmpty()) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide) {
            // Only the server empties it. sidedSuccess answers SUCCESS on the client and CONSUME
            // on the server.
            be.dump();
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
