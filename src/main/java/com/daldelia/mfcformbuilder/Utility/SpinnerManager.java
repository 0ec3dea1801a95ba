/*
 * Any Context can be passed to hideSpinner, even null, because the method never reads it.
 */
package com.daldelia.mfcformbuilder.Utility;

import android.content.Context;

/**
 * The library's uploads close a progress spinner when they end. Nothing in the library opens one,
 * so there is none to close and hideSpinner does nothing.
 */
public class SpinnerManager {

    private SpinnerManager() {
    }

    public static void hideSpinner(Context context) {
    }
}
