// Stand-in for Minecraft 1.21.1: Stat, one statistic (a type and a value).
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
