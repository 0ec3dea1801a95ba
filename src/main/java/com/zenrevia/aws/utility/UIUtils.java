/*
 * Builds a titled alert dialog with a single okay button and shows it on the main thread, so it
 * can be called from any thread. The helper holds no state.
 */
package com.zenrevia.aws.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrevia.s3imageuploadercomponent.R;

/**
 * Dialog helper; every getInstance call returns a fresh object.
 */
public class UIUtils {

    private UIUtils() {
    }

    public static UIUtils getInstance() {
        return new UIUtils();
    }

    /**
     * Shows a title and message with an okay button, posted to the main looper like the internet
     * dialog.
     */
    public void showDialog(Context context, String title, String message) {
        // A null context returns without showing anything.
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNeutralButton(context.getString(R.string.okay), (dialog, which) -> dialog.dismiss());
        // Only create and show are posted to the main looper. The builder is set up on the calling
        // thread, and the dialog appears after the main thread's current work.
        new Handler(Looper.getMainLooper()).post(() -> builder.create().show());
    }
}
