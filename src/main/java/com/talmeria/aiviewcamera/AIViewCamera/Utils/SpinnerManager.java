/*
 * Reference-counts one progress dialog per Context so overlapping tasks share a single spinner.
 * The first showSpinner for a context creates and shows a dialog with count 1, and later calls
 * only increment the count. hideSpinner decrements it, dismissing and forgetting the dialog when
 * the count is 1. Calls must be paired per context, and a hide for an unknown context is ignored.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.talmeria.aiviewcamera.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SpinnerManager {
    /**
     * Keys are the contexts themselves, held strongly until their count drops back to zero; both
     * maps are updated together so they always hold the same keys.
     */
    private static Map<Context, Integer> map = Collections.
            synchronizedMap(new HashMap<Context, Integer>());
    private static Map<Context, ProgressDialog> spinnerMap = Collections.
            synchronizedMap(new HashMap<Context, ProgressDialog>());

    public static void showSpinner(Context context) {
        try {
            if (!map.containsKey(context)) {
                map.put(context, 1);
                spinnerMap.put(context, createProgressDialog(context));
            } else {
                int count = map.get(context);
                map.put(context, count + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSpinner(Context context) {
        try {
            if (!map.containsKey(context)) {
                return;
            }
            if (spinnerMap != null) {
                Integer count = map.get(context);
                // A count of 1 is the last outstanding show: the dialog is dismissed and both
                // entries removed, so the next show creates a fresh dialog.
                if (count == 1) {
                    spinnerMap.get(context).dismiss();
                    map.remove(context);
                    spinnerMap.remove(context);
                } else if (count > 1) {
                    map.put(context, count - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        try {
            // A BadTokenException from show, raised when the context's window can no longer host a
            // dialog, is printed and the dialog is still configured and returned. The transparent
            // background and the progressdialog layout are applied after show.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.progressdialog);
        return dialog;
    }

}
