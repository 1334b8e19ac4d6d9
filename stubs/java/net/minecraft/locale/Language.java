// Stand-in for Minecraft 1.21.1: Language, the loaded translations (en_us).
package net.minecraft.locale;

import java.util.*;

public class Language {
	private static final Language INSTANCE = new Language();
	private final Map<String, String> map = new HashMap<>();

	public static Language getInstance() { return INSTANCE; }

	// Stand-in: the host loader adds en_us.json.
	public static void inject(Map<String, String> entries) { INSTANCE.map.putAll(entries); }

	public String getOrDefault(String key) { return map.getOrDefault(key, key); }
}
