/*
 * Stores session values as strings and booleans in one private SharedPreferences file, through a
 * single instance created on first use. Each call looks up the preferences from the Context it is
 * given, so the instance holds no Context. Writes use apply, which changes the in-memory values at
 * once and saves them to disk in the background.
 */
package com.global.ironing.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionHandler {
    private static final String PREF_NAME = "session";
    private static SessionHandler sessionHandler;

    public static synchronized SessionHandler getInstance() {
        if (sessionHandler == null)
            sessionHandler = new SessionHandler();
        return sessionHandler;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void save(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public void saveBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" when the key is missing.
     */
    public String get(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getPreferences(context).getBoolean(key, false);
    }

    public void removeAll(Context context) {
        // Clears every key in this file, strings and booleans alike.
        getPreferences(context).edit().clear().apply();
    }
}
