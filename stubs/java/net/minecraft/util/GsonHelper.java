// Stand-in for Minecraft 1.21.1: GsonHelper, typed JSON member access.
package net.minecraft.util;

import com.google.gson.*;

public class GsonHelper {
	private static JsonElement get(JsonObject o, String k, String type, boolean primitive) {
		JsonElement e = o.get(k);
		if (e == null) throw new JsonSyntaxException("Missing " + k + ", expected to find " + type);
		if (primitive ? !e.isJsonPrimitive() : !e.isJsonArray()) throw new JsonSyntaxException("Expected " + k + " to be " + type + ", was " + e);
		return e;
	}

	public static String getAsString(JsonObject o, String k) { return get(o, k, "a string", true).getAsString(); }
	public static String getAsString(JsonObject o, String k, String def) { return o.has(k) ? getAsString(o, k) : def; }
	public static int getAsInt(JsonObject o, String k) { return get(o, k, "an int", true).getAsInt(); }
	public static int getAsInt(JsonObject o, String k, int def) { return o.has(k) ? getAsInt(o, k) : def; }
	public static float getAsFloat(JsonObject o, String k) { return get(o, k, "a float", true).getAsFloat(); }
	public static float getAsFloat(JsonObject o, String k, float def) { return o.has(k) ? getAsFloat(o, k) : def; }
	public static JsonArray getAsJsonArray(JsonObject o, String k) { return get(o, k, "a JsonArray", false).getAsJsonArray(); }
}
