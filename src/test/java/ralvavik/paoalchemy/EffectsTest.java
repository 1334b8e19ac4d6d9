/*
 * Tests each mod effect by drinking a vial whose potion contents are built directly, then setting
 * off the effect's trigger. The triggers are attacks, falls, targeting, standing over water, and
 * ordinary and random ticks. The checks look at health, motion, targets, attributes, blocks and
 * position on the server player and the client player. drink ticks past the vial's drink time, so
 * the effects are active before any trigger runs. Zombies are spawned along the line z = 0.5 to
 * act as attackers, targets and nearby or distant mobs.
 */
package ralvavik.paoalchemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import ralvavik.paoalchemy.item.BottleType;
import ralvavik.paoalchemy.registry.ModEffects;
import ralvavik.paoalchemy.registry.ModItems;

/** Job 7: each effect, given by a drunk brew, acts when its trigger happens. */
class EffectsTest {
    /**
     * There is one Game per test instance, and player is that game's server-side player.
     */
    private final Game game = new Game();
    private final ServerPlayer player = game.sp();

    /**
     * amp is the zero-based amplifier, so 1 means level II.
     */
    private static MobEffectInstance fx(Holder<MobEffect> effect, int ticks, int amp) {
        return new MobEffectInstance(effect, ticks, amp);
    }

    /** Drinks a vial holding the effects. */
    private void drink(MobEffectInstance... effects) {
        // The contents have no base potion and no custom color, only the given effects.
        ItemStack brew = new ItemStack(ModItems.BREWS.get(BottleType.VIAL).get());
        brew.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.empty(), Optional.empty(), List.of(effects)));
        game.hold(InteractionHand.MAIN_HAND, brew);
        game.use();
        game.tick(BottleType.VIAL.drinkTicks + 1);
    }

    /**
     * The zombie is placed at (x, 0, 0.5) facing yaw 0, in the same row as the player.
     */
    private Zombie zombie(double x) {
        Zombie zombie = new Zombie(game.level());
        zombie.moveTo(x, 0, 0.5, 0, 0);
        game.level().addFreshEntity(zombie);
        return zombie;
    }

    @Test
    void anAttackerBurnsFreezesAndDrainsItsTarget() {
        drink(fx(ModEffects.BERSERK, 600, 0), fx(ModEffects.FLAME_TOUCH, 600, 0),
                fx(ModEffects.FROST_TOUCH, 600, 0), fx(ModEffects.LIFESTEAL, 600, 0));
        Zombie zombie = zombie(2.5);
        player.setHealth(10);
        zombie.hurt(game.level().damageSources().playerAttack(player), 4);

        // The player is at 10 health, which is half, so Berserk turns 4 damage into 5 and the
        // zombie's 20 health drops to 15.
        assertEquals(15f, zombie.getHealth(), 1e-4, "berserk at half health: x1.25");
        assertEquals(60, zombie.getRemainingFireTicks());
        assertEquals(40, zombie.getTicksFrozen());
        assertTrue(zombie.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        // Lifesteal heals 15% of the 5 dealt, which is 0.75, taking the player from 10 to 10.75.
        assertEquals(10.75f, player.getHealth(), 1e-4, "lifesteal heals 15% of the dealt 5");
    }

    @Test
    void aFragileThornyTargetTakesMoreAndHurtsBack() {
        drink(fx(ModEffects.FRAGILITY, 600, 1), fx(ModEffects.THORNS_AURA, 600, 2));
        Zombie zombie = zombie(2.5);
        player.hurt(game.level().damageSources().mobAttack(zombie), 5);

        // Fragility II (amplifier 1) makes 5 damage into 7, leaving 13 of 20 health.
        assertEquals(13f, player.getHealth(), 1e-4, "fragility II: x1.4");
        // Thorns aura III (amplifier 2) deals 3 back to the zombie, leaving it at 17.
        assertEquals(17f, zombie.getHealth(), 1e-4, "thorns aura III hits back for 3");
    }

    @Test
    void bouncyLandingsHurtNothingAndBounce() {
        drink(fx(ModEffects.BOUNCY, 600, 0));
        // A fall of 10 causes no damage, and one tick later the client player moves up at 0.85.
        player.fall(10);
        game.tick(1);
        assertEquals(player.getMaxHealth(), player.getHealth());
        assertEquals(0.85, game.mc.player.getDeltaMovement().y, 1e-6);
    }

    @Test
    void undeadIgnoreADisguiseUntilHurt() {
        drink(fx(ModEffects.UNDEAD_DISGUISE, 600, 0));
        Zombie zombie = zombie(2.5);
        // While disguised, a zombie's attempt to target the player is dropped, until the player
        // hurts it.
        zombie.setTarget(player);
        assertNull(zombie.getTarget());

        zombie.hurt(game.level().damageSources().playerAttack(player), 1);
        zombie.setTarget(player);
        assertSame(player, zombie.getTarget(), "retaliation is allowed");
    }

    @Test
    void waterWalkersStandOnWaterAndRiseFromShallows() {
        drink(fx(ModEffects.WATER_WALKING, 600, 0));
        // Water one block below the feet: falling motion stops, the player counts as on ground,
        // and the stored fall distance is cleared.
        game.place(new BlockPos(0, -1, 0), Blocks.WATER);
        LocalPlayer client = game.mc.player;
        client.setDeltaMovement(0, -0.5, 0);
        client.fallDistance = 4;
        game.tick(1);
        assertEquals(0, client.getDeltaMovement().y);
        assertTrue(client.onGround());
        assertEquals(0, client.fallDistance);

        // With water at the feet, the player rises at exactly 0.12 per tick.
        game.place(BlockPos.ZERO, Blocks.WATER);
        game.tick(1);
        assertEquals(0.12, client.getDeltaMovement().y, 1e-9);
    }

    @Test
    void tickingEffectsPullItemsRevealMobsAndSetAttributes() {
        drink(fx(ModEffects.MAGNETISM, 600, 0), fx(ModEffects.ECHOLOCATION, 600, 0),
                fx(ModEffects.STONESKIN, 600, 0), fx(ModEffects.ANCHORED, 600, 0));
        // The attribute values are checked right after drinking, before any tick: armor 3 and
        // knockback resistance 0.35.
        assertEquals(3, player.getAttributeValue(Attributes.ARMOR), 1e-9);
        assertEquals(0.35, player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-9);

        // The stick starts 3 blocks from the player and must be pulled in under x = 2.5 within 20
        // ticks. The zombie 8 blocks away glows, while the one 40 blocks away does not.
        ItemEntity item = new ItemEntity(game.level(), 3.5, 0.9, 0.5, new ItemStack(Items.STICK));
        game.level().addFreshEntity(item);
        Zombie near = zombie(8.5), far = zombie(40.5);
        game.tick(20);
        assertTrue(item.getX() < 2.5, "pulled in to x=" + item.getX());
        assertTrue(near.hasEffect(MobEffects.GLOWING));
        assertFalse(far.hasEffect(MobEffects.GLOWING), "out of echolocation range");
    }

    @Test
    void randomTickingEffectsGrowDropAndBlink() {
        // This lays a 39 by 39 stone floor at y = -1, with a 7 by 7 patch of wheat around the
        // player at y = 0.
        for (int x = -19; x <= 19; x++)
            for (int z = -19; z <= 19; z++) game.place(new BlockPos(x, -1, z), Blocks.STONE);
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++) game.place(new BlockPos(x, 0, z), Blocks.WHEAT);

        drink(fx(ModEffects.GREEN_THUMB, 100, 9), fx(ModEffects.BUTTERFINGERS, 100, 24));
        game.hold(Items.STICK);
        // This ticks up to 100 times, stopping early once some wheat has aged and the held stick
        // has been dropped.
        for (int i = 0; i < 100 && !(grown() && game.hand().isEmpty()); i++) game.tick(1);
        assertTrue(grown(), "green thumb grew a crop");
        assertTrue(game.hand().isEmpty());
        assertEquals(1, game.level().getEntitiesOfClass(ItemEntity.class, new AABB(BlockPos.ZERO).inflate(3),
                e -> e.getItem().is(Items.STICK)).size(), "butterfingers dropped the stick");

        // Both 100-tick effects run out before Blink is drunk.
        game.tick(100);
        drink(fx(ModEffects.BLINK, 200, 4));
        LocalPlayer client = game.mc.player;
        // This ticks until the client player leaves the start point, for at most 200 ticks. The
        // player must land on the floor at y = 0 and then stay put on client and server once Blink
        // is removed.
        for (int i = 0; i < 200 && client.position().distanceToSqr(0.5, 0, 0.5) < 1e-6; i++) game.tick(1);
        assertTrue(client.position().distanceToSqr(0.5, 0, 0.5) > 1e-6, "blink teleported the player");
        assertEquals(0, client.getY(), "onto the floor");
        player.removeEffect(ModEffects.BLINK);
        Vec3 landed = client.position();
        game.tick(5);
        assertEquals(0, client.position().distanceToSqr(landed), "it stays where blink put it");
        assertEquals(0, player.position().distanceToSqr(landed), "on both sides");
    }

    /**
     * This returns true as soon as any wheat block in the 7 by 7 patch has an age above 0.
     */
    private boolean grown() {
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++)
                if (((CropBlock) Blocks.WHEAT).getAge(game.level().getBlockState(new BlockPos(x, 0, z))) > 0) return true;
        return false;
    }
}
