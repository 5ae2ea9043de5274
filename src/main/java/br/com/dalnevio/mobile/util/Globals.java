/*
 * Keeps session-wide values in one process-wide instance, storing each as a JSON string under an
 * enum key and rebuilding a fresh object with Gson on every read. Every read and write is
 * synchronized on the instance.
 */
package br.com.dalnevio.mobile.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.EnumMap;

/**
 * Session-wide values kept as JSON per key, so every reader gets its own copy.
 */
public class Globals {

    public enum Key {
        USER_PROFILE,
        APP_VISUAL,
        USER_VIRTUAL_ACCOUNTS,
        ACCOUNT_UNIFIED_BALANCE,
        INVESTOR_PROFILE_SUITABILITY_INFORMATION,
        USER_VIRTUAL_ACCOUNT_BALANCE_AVAILABLE_TOTAL,
        USER_VIRTUAL_ACCOUNT_BALANCE_MANAGER_TOTAL,
        CAMPAIGN_STATUS,
        SUPPORT_INFORMATION,
        LIST_USER_ACCOUNT_MODEL_REST
    }

    private static final Globals instance = new Globals();
    private final EnumMap<Key, String> values = new EnumMap<>(Key.class);
    private final Gson gson = new Gson();

    public static Globals sharedInstance() {
        return instance;
    }

    public synchronized void set(Key key, Object value) {
        // A null value removes the key, so a later get returns null.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, gson.toJson(value));
        }
    }

    public synchronized <T> T get(Key key, Class<T> type) {
        // An absent key passes null to Gson, which yields null; changes made to the returned
        // object never reach the stored JSON.
        return gson.fromJson(values.get(key), type);
    }

    public synchronized Object get(Key key, Type type) {
        return gson.fromJson(values.get(key), type);
    }

    public synchronized void clear() {
        values.clear();
    }
}
