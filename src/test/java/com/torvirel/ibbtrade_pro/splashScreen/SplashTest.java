/*
 * Starts SplashActivity against BackendStandIn and checks where it leads. A current version, a
 * device on Wi-Fi only and an unreachable backend all start LoginActivity. A min_version_code
 * above the installed version instead shows a dialog that cannot be cancelled, and its OK button
 * opens the app's Play Store page.
 */
package com.torvirel.ibbtrade_pro.splashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.Waits;
import com.torvirel.ibbtrade_pro.login.views.LoginActivity;
import com.torvirel.ibbtrade_pro.splashScreen.view.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void standIn() {
        BackendStandIn.reset();
    }

    @Test
    public void currentVersionOpensLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Waits.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWifiOnlyDeviceOpensLogin() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The mobile network is removed and Wi-Fi is made the active network, so the splash sees
        // only Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Waits.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderVersionShowsTheUpdateDialogThatOpensTheStore() {
        BackendStandIn.state().put("min_version_code", 49);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = Waits.until(ShadowDialog::getLatestDialog);
        assertEquals(splash.getString(R.string.new_version_available_message),
                ((TextView) dialog.findViewById(R.id.Message)).getText().toString());
        // The update dialog cannot be dismissed with back or an outside tap.
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.ok_error).performClick();
        Intent store = Waits.nextStartedActivity();
        // OK starts an ACTION_VIEW intent for the store page of this app's package.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.torvirel.ibbtrade_pro", store.getDataString());
    }

    @Test
    public void unreachableBackendStillOpensLogin() {
        BackendStandIn.state().put("unreachable", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Waits.nextStartedActivity().getComponent().getClassName());
    }
}
