package com.melvetro.unisdk.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static String tag = JsonUtils.class.getSimpleName();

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

        // raw map: non-string values are stored as they are
        Map paramsMap = new HashMap<>();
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
                        paramsMap = mergeMaps(parseJsonToMap(jsonObj), paramsMap);
                    }
                } else if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObj = array.getJSONObject(i);
                        if (jsonObj.keys().hasNext()) {
                            paramsMap = mergeMaps(parseJsonToMap(jsonObj), paramsMap);
                        }
                    }
                } else {
                    paramsMap.put(key, value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return paramsMap;
    }
}
