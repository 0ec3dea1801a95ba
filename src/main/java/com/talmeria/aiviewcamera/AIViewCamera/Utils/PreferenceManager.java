/*
 * Stores and reads strings in one private shared-preferences file, through an editor made once in
 * the constructor and reused for every save.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    // Shared Preferences
    private SharedPreferences pref;
    // Editor for Shared preferences
    private SharedPreferences.Editor editor;
    // Context
    private Context mContext;

    // Shared pref mode
    private int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREFER_NAME = "mfc_continuouscamera";

    public PreferenceManager(Context context) {
        this.mContext = context;
        pref = mContext.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void SaveString(String key, String value) {
        editor.putString(key, value);
        // commit writes to disk before returning, so a read right after sees the value.
        editor.commit();
    }

    public String getString(String key) {
        // A key never saved reads as an empty string, not null.
        return pref.getString(key, "");
    }
}
