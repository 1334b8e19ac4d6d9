// Stand-in for NeoForge 21.1: a three-way decision.
package net.neoforged.neoforge.common.util;

public enum TriState { TRUE, DEFAULT, FALSE }
