/*
 * Persists a MasterDataStore's records as one JSON array string in the default SharedPreferences,
 * under a key the subclass supplies along with the Context. init parses any stored string and
 * loads the records through persistWithoutFiringOnContentsChangedEvent. Each onContentsChanged
 * serialises getAll through the translator and writes the result, then reads it back only to log
 * how many records it holds. Both paths catch and log any exception, leaving the in-memory records
 * as they are.
 */
package com.talmeria.mfcandroidlocalpersistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.talmeria.mfcgenerictranslators.MasterDataTranslator;
import com.talmeria.mfcrandroiddatastore.MasterDataStore;

import org.json.JSONArray;

public abstract class SharedPreferencesBasedStore<T> extends MasterDataStore<T> {
    private static final String TAG = SharedPreferencesBasedStore.class.getSimpleName();
    /**
     * Converts records to a JSONArray for writing, and converts a parsed JSONArray back to a list
     * when reading.
     */
    private final MasterDataTranslator<T> translator;

    protected SharedPreferencesBasedStore(MasterDataTranslator<T> translator){
        this.translator = translator;
    }

    @Override
    protected void onContentsChanged() {
        Log.d(TAG,"contents of DataStore have changed...");
        try {
            JSONArray jsonArray = translator.json(getAll());
            String jsonArrayAsStr = jsonArray.toString();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(getPreferencesKey(), jsonArrayAsStr);
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so the read just below already sees the new string.
            editor.apply();
            // This read-back only feeds the log lines; the stored value is not changed by it.
            String jsonArrayAsStrRead = prefs.getString(getPreferencesKey(),"");
            if(null == jsonArrayAsStrRead || jsonArrayAsStrRead.isEmpty()){
                Log.d(TAG, "Shared Preferences Store count=0. Please check what's the matter!!");
            } else {
                JSONArray jsonArrayRead = new JSONArray(jsonArrayAsStrRead);
                Log.d(TAG, "Shared Preferences Store count=" + translator.getListFromJsonArray(jsonArrayRead).size());
            }
        } catch (Exception e) {
            Log.e(TAG, "There was a problem in persisting changed contents in shared preferences:" + e.getMessage());
        }
        Log.d(TAG, "DataStore contents are put in Shared preferences with Key "+getPreferencesKey());
    }

    protected MasterDataTranslator<T> getTranslator() {
        return translator;
    }

    protected abstract Context getContext();

    protected abstract String getPreferencesKey();

    @Override
    protected void init() {
        Log.d(TAG,"DataStore contents are being restored from shared preferences");
        JSONArray jsonArrayRead;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // The "" default marks a missing key; the method then returns and leaves the store
            // empty.
            String jsonArrayAsStrRead = prefs.getString(getPreferencesKey(),"");
            if(null == jsonArrayAsStrRead || jsonArrayAsStrRead.isEmpty()){
                Log.d(TAG, "Couldn't get shared preferences with Key="+getPreferencesKey());
                Log.d(TAG, "This means there was no data previously stored in SharedPreferences.. Expected case when first install");
                return;
            }
            // A malformed stored string throws here and lands in the catch below, so no records
            // are loaded.
            jsonArrayRead = new JSONArray(jsonArrayAsStrRead);
            persistWithoutFiringOnContentsChangedEvent(translator.getListFromJsonArray(jsonArrayRead));
            Log.d(TAG, "Shared preferences based restore data count=" + this.getCount());
        }  catch (Exception e) {
            Log.e(TAG, "There was a problem restoring contents from shared preferences.. " + e.getMessage());
            return;
        }
    }
}
