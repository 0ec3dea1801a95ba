/*
 * Keeps one progress dialog per Context and counts how many callers have asked for it, so nested
 * showSpinner calls share a single dialog and only the last matching hideSpinner dismisses it.
 * Both maps are keyed by the same Context and are changed together under the class lock.
 */
package com.torvirel.ibbtrade_pro.utility;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class  SpinnerManager {

    private static Map<Context, Integer> map = Collections.synchronizedMap(new HashMap<Context, Integer>());
    private static Map<Context, ProgressDialog> spinnerMap = Collections.synchronizedMap(new HashMap<Context, ProgressDialog>());

    public static synchronized void showSpinner(Context context, String msg) {

        if (map==null){
            return;
        }

        // A null message returns before the count is raised, so such a call must not be matched by
        // a hideSpinner.
        if (msg==null){
            return;
        }

        try {

            if (!map.containsKey(context)){
                map.put(context, 1);
                spinnerMap.put(context, new ProgressDialog(context));
            }else{
                int x = map.get(context);
                map.put(context,x+1);
            }

            ProgressDialog spinner = spinnerMap.get(context);
            if (spinner==null){
                return;
            }

            spinner.setMessage(msg);
            spinner.setCancelable(false);
            spinner.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static synchronized void hideSpinner(Context context) {

        try {

            ProgressDialog spinner = spinnerMap.get(context);
            if (spinner==null){
                return;
            }

            if (!map.containsKey(context)){
                return;
            }

            Integer c = map.get(context);

            // Example: two shows followed by two hides give counts 2, then 1, then dismissal. A
            // hide with no recorded dialog returns without effect.
            if (c==null || c==1){
                map.remove(context);
                spinner.dismiss();
                spinnerMap.remove(context);
                return;
            }

            if(c>1) {
                map.put(context, c - 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
