package com.melvetro.unisdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads an asset of KEY=value lines.
 */
public class IniReader {

    private final Properties values = new Properties();

    public IniReader(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            values.load(in);
        } finally {
            in.close();
        }
    }

    /**
     * Returns null when the key is missing.
     */
    public String getValue(String key) {
        return values.getProperty(key);
    }
}
