/*
 * Checks that the manifest and resources load: the launcher intent for this package resolves to
 * the splash activity, and the app name string is present.
 */
package com.torvirel.ibbtrade_pro;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void launcherResolvesToSplashAndResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage makes the resolution consider only this app's activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals("com.torvirel.ibbtrade_pro.splashScreen.view.SplashActivity", info.activityInfo.name);
        assertEquals("IBB Trade Pro", context.getString(R.string.app_name));
    }
}
