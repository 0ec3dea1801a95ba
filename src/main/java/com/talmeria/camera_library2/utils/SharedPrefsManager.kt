/*
 * Wraps one private SharedPreferences file for the camera settings. newInstance opens it under a
 * fixed name, and reads fall back to the given default when a key is absent. Writes use apply,
 * which updates memory at once and saves to disk in the background.
 */
package com.talmeria.camera_library2.utils

import android.content.Context
import android.content.SharedPreferences

/** The camera screen's remembered settings (flash, grid, HDR, bokeh). */
class SharedPrefsManager private constructor(private val prefs: SharedPreferences) {

    fun getInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    companion object {
        private const val PREFS_NAME = "camera_library2_settings"

        fun newInstance(context: Context) =
            SharedPrefsManager(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
    }
}
