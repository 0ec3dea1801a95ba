/*
 * Process-wide static storage for vehicle and location selections, an access token, and the last
 * selected value per dialog-list key. Because every field, the map included, is static, all
 * objects returned by getInstance see and change the same data.
 */
package com.daldelia.mfcformbuilder.Utility;

import java.util.HashMap;
import java.util.Map;

public class DataStore {
    public static String year;
    public static String model;
    public static String make;
    public static String varient;

    public static String state;
    public static String city;
    public static String valuationState;

    public static String access_token;

    private static Map<String, String> dialogListLastSelectedValues = new HashMap<>();

    /**
     * Blanks six of the fields but leaves valuationState, access_token and the dialog-list map
     * untouched.
     */
    public static void reset() {
        year = "";
        model = "";
        make = "";
        varient = "";
        state = "";
        city = "";
    }

    public static DataStore getInstance() {
        return new DataStore();
    }

    /**
     * Returns null for a key that was never set.
     */
    public String getDialogListLastSelectedValue(String key) {
        return dialogListLastSelectedValues.get(key);
    }

    public void setDialogListLastSelectedValue(String key, String value) {
        dialogListLastSelectedValues.put(key, value);
    }

    /**
     * The map is initialised at declaration and never reassigned in this class, so the clear
     * always runs.
     */
    public void resetDialogListLastSelectedValues() {
        if (dialogListLastSelectedValues != null)
            dialogListLastSelectedValues.clear();
    }

}
