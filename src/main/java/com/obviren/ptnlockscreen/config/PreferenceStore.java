/*
 * Reads and writes ints and booleans in one private shared-preferences file; each getInstance call
 * makes a new wrapper over that same file, so all wrappers see the same values.
 */
package com.obviren.ptnlockscreen.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置存储
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("ptnlockscreen", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // commit writes synchronously, so a read right after, even through another wrapper,
        // returns the new value.
        preferences.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
