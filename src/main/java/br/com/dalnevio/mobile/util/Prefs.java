/*
 * Wraps a private SharedPreferences file, reading and writing booleans keyed by the enum
 * constant's name.
 */
package br.com.dalnevio.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Choices the client keeps across sessions.
 */
public class Prefs {

    public enum kind {
        CLIENT_WITHOUT_INVESTMENT_PROFILE
    }

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences("dalnevio_prefs", Context.MODE_PRIVATE);
    }

    public static Prefs sharedInstance(Context context) {
        return new Prefs(context);
    }

    public boolean getBoolean(kind key) {
        // A key never set reads as false.
        return preferences.getBoolean(key.name(), false);
    }

    public void setBoolean(kind key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean(key.name(), value).apply();
    }
}
