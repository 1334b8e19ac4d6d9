// Stand-in for Minecraft 1.21.1: a damage type (only its key is used here).
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
