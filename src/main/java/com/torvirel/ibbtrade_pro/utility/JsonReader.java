package com.torvirel.ibbtrade_pro.utility;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@SuppressWarnings({"WeakerAccess", "unused"})
public class JsonReader {

    /**
     * Opens the json file from assets and returns it as a string.
     *
     * @param fileName The json file name.
     * @return The json as string.
     */
    public String loadJSONFromAsset(Context mContext, String fileName) {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open(fileName + ".json");
            byte[] buffer;
            // Sizes the buffer from available(), which assumes the whole asset is readable at
            // once.
            buffer = new byte[is.available()];
            int lengthRead = is.read(buffer);
            is.close();

            if (lengthRead == 0) {
                throw new IOException("JsonReader " + this + " not able to read " + fileName + ".json");
            }

            // On versions below KitKat the result stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                json = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
