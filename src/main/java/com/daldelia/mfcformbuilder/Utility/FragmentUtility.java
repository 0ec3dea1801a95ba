/*
 * Holds only static helpers; the private constructor keeps it from being instantiated.
 */
package com.daldelia.mfcformbuilder.Utility;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows the library's dialogs over the host activity.
 */
public class FragmentUtility {

    private FragmentUtility() {
    }

    public static void showFragment(DialogFragment fragment, String tag, boolean addToBackStack, AppCompatActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The back-stack entry takes the same tag as its name, so Back removes the dialog through
        // that entry.
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // show() adds the fragment to the transaction and commits it.
        fragment.show(transaction, tag);
    }
}
