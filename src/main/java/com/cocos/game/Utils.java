/*
 * Turns JSON text from the script side into plain Java maps and lists. The public entries parse
 * the text, then the private overloads walk the parsed tree depth first, with toJava turning each
 * nested object into a HashMap, each array into an ArrayList and JSONObject.NULL into null.
 */
package com.cocos.game;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON text from the script side as Java maps and lists; malformed text throws
 * IllegalArgumentException.
 */
public class Utils {
    public static Map<String, Object> toMap(String json) {
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            // Any parse failure, including valid JSON of the wrong kind such as "[1]" given to
            // toMap, becomes an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    public static List<Object> toList(String json) {
        try {
            return toList(new JSONArray(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        // HashMap keeps no key order, so the map need not iterate in the order of the text.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toJava(object.get(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toJava(array.get(i)));
        }
        return list;
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) return toList((JSONArray) value);
        // Strings, numbers and booleans pass through as org.json parsed them; for example 3 stays
        // an Integer.
        return value == JSONObject.NULL ? null : value;
    }
}
