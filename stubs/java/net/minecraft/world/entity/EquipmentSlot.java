// Stand-in for Minecraft 1.21.1: equipment slots of a living entity (the hands are all that is used here).
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND }
