/*
 * Flattens a JSON object into one string-to-string map, descending into nested objects and into
 * the object elements of arrays. Keys from nested objects land at the top level, so the nesting
 * path is lost and equal keys at different depths collide.
 */
package com.melvetro.unisdk.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static String tag = JsonUtils.class.getSimpleName();

    /**
     * Copies every entry of s into p, creating p if it is null, and returns p. Entries from s
     * overwrite equal keys already present in p.
     */
    private static Map<String, String> mergeMaps(Map<String, String> s, Map<String, String> p) {
        if (p == null) {
            p = new HashMap<>();
        }

        for (String k : s.keySet()) {
            p.put(k, s.get(k));
        }

        return p;
    }

    public final static Map<String, String> parseJsonToMap(JSONObject json) {

        // numbers and booleans are stored as their text, like the strings
        Map<String, String> paramsMap = new HashMap<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                Object value = json.get(key);
                if (value instanceof String) {
                    UniSdkLog.d(tag, "ParseJsonToMap: key=" + key + " ,value=" + (String) value);
                    paramsMap.put(key, (String) value);
                } else if (value instanceof JSONObject) {
                    JSONObject jsonObj = (JSONObject) value;
                    if (jsonObj.keys().hasNext()) {
                        // The nested object's own key is not stored; only its inner keys are
                        // merged. They overwrite equal keys read earlier, and a top-level key
                        // visited later overwrites them in turn. Example: {"a":"1","o":{"a":"2"}}
                        // yields a=2 if "o" is visited after "a".
                        paramsMap = mergeMaps(parseJsonToMap(jsonObj), paramsMap);
                    }
                } else if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    for (int i = 0; i < array.length(); i++) {
                        // elements that are not objects carry no keys and are skipped
                        JSONObject jsonObj = array.optJSONObject(i);
                        if (jsonObj != null && jsonObj.keys().hasNext()) {
                            paramsMap = mergeMaps(parseJsonToMap(jsonObj), paramsMap);
                        }
                    }
                } else {
                    // JSONObject.NULL also goes through String.valueOf, so a JSON null is stored
                    // as the text "null".
                    paramsMap.put(key, String.valueOf(value));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return paramsMap;
    }
}
