/*
 * Reads a JSON file from the app's assets and parses it into a JSONObject, keeping the last parsed
 * object on the instance. A static JSONArray is shared by every instance and is replaced each time
 * getImagesJSONArray is called.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagesJson {
    /** *************** JSONObject **************** **/
    private JSONObject mObj = null;

    /** *************** JSONArray ***************** **/
    private static JSONArray mArray;

    /** =========================================================================================
     * METHOD TO GET IMAGES LIST
     * ========================================================================================*/
    public JSONObject getImagesList(Context mContext, String filename) throws JSONException {
        // Loads filename plus ".json" from assets; for "pi4w" that is "pi4w.json". A JSONException
        // from a bad file goes to the caller, which in MFCStepOne is caught.
        String mData = loadJSONFromAsset(mContext,filename);
        mObj = new JSONObject(mData);
        return mObj;
    }

    /** *************** JSON ARRAY ***************/

    /** =========================================================================================
     * METHOD TO GET JSONArray
     * ========================================================================================= **/
    public static JSONArray getImagesJSONArray() {
        // Returns a fresh empty array each call and drops the one held before.
        mArray = new JSONArray();
        return mArray;
    }

    /** =========================================================================================
     * METHOD TO CLEAR ALL DATA
     * ========================================================================================= **/
    private void clearData() {
        if (mObj != null) {
            mObj = null;
        }
        if (mArray != null) {
            mArray = null;
        }
    }

    /** =========================================================================================
     * THIS METHOD READS A JSON FILE FROM THE ASSETS
     * ========================================================================================= **/

    private String loadJSONFromAsset(Context mContext, String filename) {
        String json = null;
        try {
            // Reads the whole asset at once into a buffer sized by available() and decodes it as
            // UTF-8; any IOException yields null instead of text.
            InputStream is = mContext.getAssets().open(filename +".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
