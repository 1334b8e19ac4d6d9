// Stand-in for Minecraft 1.21.1: Language, the loaded translations (en_us).
package net.minecraft.locale;

import java.util.*;

public class Language {
	private static Language instance = new Language();
	private final Map<String, String> map = new HashMap<>();

	public static Language getInstance() { return instance; }

	public static void inject(Language language) { instance = language; }

	/** Stand-in: adds translations (the host loader passes each assets/<ns>/lang/en_us.json). */
	public static void inject(Map<String, String> entries) { instance.map.putAll(entries); }

	public String getOrDefault(String key) { return getOrDefault(key, key); }
	public String getOrDefault(String key, String fallback) { return map.getOrDefault(key, fallback); }
	public boolean has(String key) { return map.containsKey(key); }
}
