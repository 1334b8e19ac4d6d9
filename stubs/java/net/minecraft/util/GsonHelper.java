// Stand-in for Minecraft 1.21.1: GsonHelper, typed JSON member access.
package net.minecraft.util;

import com.google.gson.*;

public class GsonHelper {
	private static JsonElement get(JsonObject o, String k) {
		if (!o.has(k)) throw new JsonSyntaxException("Missing " + k);
		return o.get(k);
	}

	/**
	 * Numbers and booleans pass as text here; the real helper rejects non-strings.
	 */
	public static String getAsString(JsonObject o, String k) { return get(o, k).getAsString(); }
	public static String getAsString(JsonObject o, String k, String def) { return o.has(k) ? getAsString(o, k) : def; }
	public static int getAsInt(JsonObject o, String k, int def) { return o.has(k) ? get(o, k).getAsInt() : def; }
	public static float getAsFloat(JsonObject o, String k, float def) { return o.has(k) ? get(o, k).getAsFloat() : def; }
	public static JsonArray getAsJsonArray(JsonObject o, String k) { return get(o, k).getAsJsonArray(); }
}
