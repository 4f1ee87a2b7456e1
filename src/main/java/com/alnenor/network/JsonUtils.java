package com.alnenor.network;

import org.json.JSONObject;

/**
 * Null-safe reads from org.json objects: a missing object or key gives null, false or 0.
 */
public final class JsonUtils {
    public static String getString(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : json.optString(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static double getDouble(JSONObject json, String key) {
        return json == null ? 0 : json.optDouble(key, 0);
    }

    public static String optString(JSONObject json, String key) {
        return getString(json, key);
    }

    public static boolean optBoolean(JSONObject json, String key) {
        return getBoolean(json, key);
    }

    public static JSONObject optJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    /** The value under key in the JSON text, or null when the text or key is missing. */
    @SuppressWarnings("unchecked")
    public static <T> T parseJsonString(String json, String key) {
        try {
            return (T) new JSONObject(json).opt(key);
        } catch (Exception e) {
            return null;
        }
    }
}
