package com.torvirel.ibbtrade_pro.splashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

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
    public void olderVersionShowsTheUpdateDialogThatOpensTheStore() {
        BackendStandIn.state().put("min_version_code", 49);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = Waits.until(ShadowDialog::getLatestDialog);
        assertEquals(splash.getString(R.string.new_version_available_message),
                ((TextView) dialog.findViewById(R.id.Message)).getText().toString());
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.ok_error).performClick();
        Intent store = Waits.nextStartedActivity();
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
