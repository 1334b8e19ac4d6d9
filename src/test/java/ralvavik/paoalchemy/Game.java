package ralvavik.paoalchemy;

import java.util.UUID;

import host.ModLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import ralvavik.paoalchemy.block.AlchemyCauldronBlockEntity;
import ralvavik.paoalchemy.block.CauldronTier;
import ralvavik.paoalchemy.registry.ModBlocks;

/** A loaded mod with a fresh integrated server and client, and the player's hands. */
public class Game {
    /** The cauldron's spot; a campfire stands below it. */
    public static final BlockPos POT = new BlockPos(0, 1, 2);

    public final MinecraftServer server;
    public final Minecraft mc;

    /**
     * The mod loads before the server starts. The player starts at (0.5, 0, 0.5), and sending the
     * position makes the server player agree.
     */
    public Game() {
        ModLoader.load();
        server = new MinecraftServer();
        mc = Minecraft.start(server, UUID.randomUUID());
        mc.player.moveTo(0.5, 0, 0.5, 0, 0);
        mc.sendPosition();
    }

    public ServerLevel level() {
        return server.overworld();
    }

    public ServerPlayer sp() {
        return mc.serverPlayer();
    }

    public void place(BlockPos pos, Block block) {
        level().setBlockAndUpdate(pos, block.defaultBlockState());
    }

    /** Puts a stack in the server player's hand, as the inventory would hold it. */
    public void hold(InteractionHand hand, ItemStack stack) {
        // The server player's hand is the one tests read. Syncing copies it to the client, whose
        // clicks go through the game mode.
        sp().setItemInHand(hand, stack);
        mc.gameMode.syncFromServer(mc.player);
    }

    public void hold(Item item) {
        hold(InteractionHand.MAIN_HAND, new ItemStack(item));
    }

    public ItemStack hand() {
        return sp().getMainHandItem();
    }

    /**
     * A click hits the top face at the block's center, as if from above.
     */
    public InteractionResult click(BlockPos pos) {
        return mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    public InteractionResult use() {
        return mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) mc.tick();
    }

    /** Turns the local player to look just above the block's floor (a lowered cauldron's middle) and sets the crosshair target. */
    public void lookAt(BlockPos pos) {
        // The aim point is 0.4 below the block's center. Yaw is atan2(-dx, dz) and pitch is
        // negative when looking up. The pick reaches 6 blocks and ignores fluids.
        Vec3 d = Vec3.atCenterOf(pos).add(0, -0.4, 0).subtract(mc.player.getEyePosition());
        mc.player.setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
        mc.player.setXRot((float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
        mc.sendPosition();
        mc.hitResult = mc.player.pick(6, 1, false);
    }

    /** A cauldron of the tier on a lit campfire. */
    public AlchemyCauldronBlockEntity cauldron(CauldronTier tier) {
        place(POT.below(), Blocks.CAMPFIRE);
        place(POT, ModBlocks.CAULDRONS.get(tier).get());
        lookAt(POT);
        return pot();
    }

    public AlchemyCauldronBlockEntity pot() {
        return (AlchemyCauldronBlockEntity) level().getBlockEntity(POT);
    }

    public AlchemyCauldronBlockEntity clientPot() {
        return (AlchemyCauldronBlockEntity) mc.level.getBlockEntity(POT);
    }

    /** A full cauldron with the ingredients added by hand, ticked until its brew finished. */
    public AlchemyCauldronBlockEntity brewed(CauldronTier tier, Item... ingredients) {
        AlchemyCauldronBlockEntity be = cauldron(tier);
        // tier.buckets() buckets fill the cauldron, which is what lets ingredients go in.
        for (int i = 0; i < tier.buckets(); i++) {
            hold(Items.WATER_BUCKET);
            click(POT);
        }
        for (Item item : ingredients) {
            hold(item);
            click(POT);
        }
        // The 2000-tick cap ends the wait even if the brew never finishes.
        for (int i = 0; i < 2000 && be.isBrewing(); i++) tick(1);
        return be;
    }

    /** The translation key of the player's last action-bar message. */
    public String message() {
        Component m = sp().lastMessage;
        // Gives null when the last message is not a MutableComponent, such as when there has been
        // none.
        return m instanceof MutableComponent c ? c.getKey() : null;
    }

    public static boolean isBlock(HitResult hit, BlockPos pos) {
        // True only for a block hit at exactly pos; a miss or an entity hit gives false.
        return hit instanceof BlockHitResult b && hit.getType() == HitResult.Type.BLOCK && b.getBlockPos().equals(pos);
    }
}
