/*
 * Stores values as strings in a private preferences file named by the caller; put converts any
 * value, and reads return the stored string or the given default.
 */
package com.ralnorix.deviceid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps string values in one preferences file.
 */
public class SharedPreferencesHelper {

    public static final String SP_DEVICES_ID = "devices_id";

    private final SharedPreferences sp;

    public SharedPreferencesHelper(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        // commit writes synchronously, so the value is saved when put returns; a null value is
        // stored as the text "null" by String.valueOf.
        sp.edit().putString(key, String.valueOf(value)).commit();
    }

    /**
     * Returns defaultObject when the key is missing.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        // defaultObject must be a String or null, or the cast throws ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
