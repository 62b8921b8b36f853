// Stand-in for MMKV: a persistent key-value store kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static MMKV sDefault;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void initialize(Context context) {
        sDefault = new MMKV(context.getApplicationContext().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public static MMKV defaultMMKV() {
        if (sDefault == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return sDefault;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        // This always returns true, since apply() gives no result. The library's encode returns
        // false when a write fails.
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
