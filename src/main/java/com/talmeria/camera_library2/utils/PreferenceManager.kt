package com.talmeria.camera_library2.utils

import android.content.Context
import android.content.SharedPreferences

/**
 *Shared preference class
 */

class PreferenceManager {

    /**
     * The Shared preference instance.
     *
     */
    private var pref: SharedPreferences? = null

    /**
     * The Editor of the Shared preference.
     *
     */
    private var editor: SharedPreferences.Editor? = null

    /**
     * Constructor of PreferenceManager.
     * @param context context
     *
     */
    constructor(context: Context) {
        // PREFER_NAME is a property initializer, so it is set before this constructor body runs.
        this.pref = context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE)
        this.editor = this.pref?.edit()
    }

    /**
     * Stores String value in SharedPreferences for the given key.
     * @param key Key for hash map
     * @param value value to be stored
     *
     */
    fun saveString(key: String?, value: String?) {
        // Every save calls commit, which writes synchronously on the calling thread, so the value
        // is on disk when this returns.
        this.editor!!.putString(key, value)
        this.editor!!.commit()
    }

    /**
     * Get String value from SharedPreferences for the given key.
     * @param key key to get value from shared Preference
     *
     * @return the stored value, or an empty string if none is stored
     */
    fun getString(key: String?): String? {
        // A missing key gives an empty string, so "unset" and a stored empty string cannot be told
        // apart.
        return pref!!.getString(key, "")
    }

    /**
     * Stores Integer value in SharedPreferences for the given key.
     * @param key Key for hash map
     * @param value value to be stored
     *
     */
    fun saveInteger(key: String?, value: Int) {
        this.editor!!.putInt(key, value)
        this.editor!!.commit()
    }

    /**
     * Get Integer value from SharedPreferences for the given key.
     * @param key key to get value from shared Preference
     *
     * @return the stored value, or 0 if none is stored
     */
    fun getInteger(key: String?): Int {
        // A missing key gives 0, the same as a stored 0.
        return pref!!.getInt(key, 0)
    }

    /**
     * Variable to store preferenceName
     */
    private val PREFER_NAME = "mfc_continuouscamera"

}
