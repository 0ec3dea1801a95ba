/*
 * Thin wrapper over the app's default SharedPreferences that reads and writes string and boolean
 * values. Each method checks its inputs first and returns early, or returns a default, on a null
 * context or a null or empty key, so no caller gets an exception from bad arguments. Writes use
 * apply(), so they are queued and return before the value reaches disk. The class holds no state,
 * so the instances that getInstance hands out behave identically.
 */
package com.daldelia.mfcformbuilder.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSharedPreference {

    /**
     * Returns a new object on every call; this is harmless because the class has no fields.
     */
    public static AppSharedPreference getInstance() {
        return new AppSharedPreference();
    }

    public void saveStringPreference(String key, String target, Context context) {
        if (context == null)
            return;

        if (key == null || key.isEmpty())
            return;

        // A null or empty value is silently ignored, so this method cannot clear or blank an
        // existing entry; the old value stays.
        if (target == null || target.isEmpty())
            return;

        getSharedPreferencesEditor(context)
                .putString(key, target)
                .apply();
    }

    public void saveBooleanPreference(String key, boolean target, Context context) {
        if (context == null)
            return;

        if (key == null || key.isEmpty())
            return;

        getSharedPreferencesEditor(context)
                .putBoolean(key, target)
                .apply();
    }

    private SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    /**
     * Returns null when the context or key is unusable and when no value is stored, so callers
     * cannot tell those cases apart.
     */
    public String loadStringPreference(String key, Context context) {
        if (context == null)
            return null;

        if (key == null || key.isEmpty())
            return null;

        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, null);
    }

    /**
     * Returns false for a bad context or key and for a missing entry, the same as for a stored
     * false.
     */
    public boolean loadBooleanPreference(String key, Context context) {
        if (context == null)
            return false;

        if (key == null || key.isEmpty())
            return false;

        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, false);
    }


}
