// Stand-in for NeoForge 21.1: a registered config; only its type is needed here.
package net.neoforged.fml.config;

public class ModConfig {
	public enum Type { CLIENT, SERVER }
}
