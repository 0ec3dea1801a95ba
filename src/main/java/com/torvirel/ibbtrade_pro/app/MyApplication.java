/*
 * Application entry point that loads the extra dex files before startup, starts Firebase with
 * crash reporting switched on, and keeps a static reference to itself.
 */
package com.torvirel.ibbtrade_pro.app;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class MyApplication extends MultiDexApplication {

    private static MyApplication mInstance;
    private Context context;

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        context = getApplicationContext();

        FirebaseApp.initializeApp(context);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Assigned last, so getInstance returns null until onCreate has finished the Firebase
        // setup.
        mInstance = this;
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
