/*
 * Changes the password of a logged-in user on the change-password screen and checks both answers
 * the backend can give. A wrong old password shows the server's message in an alert. The right one
 * shows a success alert whose button logs out to a cleared login task, after which the new
 * password logs in. BackendStandIn.reset before each test keeps a changed password from carrying
 * into the other test.
 */
package com.torvirel.ibbtrade_pro.change_password;

import static com.torvirel.ibbtrade_pro.forgot_password.ForgotPasswordTest.alert;
import static com.torvirel.ibbtrade_pro.forgot_password.ForgotPasswordTest.logsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.Waits;
import com.torvirel.ibbtrade_pro.change_password.view.ChangePasswordActivity;
import com.torvirel.ibbtrade_pro.login.views.LoginActivity;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Before
    public void loggedIn() {
        BackendStandIn.reset();
        // Asserting here makes a refused login fail in setup rather than at a later step.
        assertTrue(logsIn("valuator1", "Valuator@123"));
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessage() {
        change("Wrong@000", "Other@789");

        assertEquals("Old password is incorrect", shadowOf(alert()).getMessage());
    }

    @Test
    public void theRightOldPasswordLogsOutAndTheNewOneLogsIn() {
        change("Valuator@123", "Other@789");

        AlertDialog done = alert();
        assertEquals("Password changed successfully. Please login again", shadowOf(done).getMessage());
        // Clicking the negative button is what starts the logout awaited below.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Other started intents are taken off the queue and dropped until the login activity
        // appears.
        Intent next = Waits.until(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && LoginActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        // FLAG_ACTIVITY_CLEAR_TASK means the back stack is cleared, so Back cannot return to the
        // logged-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // LStatus is 0 after the logout.
        assertEquals("0", CommonMethods.getStringValueFromKey(RuntimeEnvironment.getApplication(), "LStatus"));

        assertTrue(logsIn("valuator1", "Other@789"));
    }

    /**
     * Builds a fresh screen each time and clicks submit; the result is read afterwards through
     * alert().
     */
    private static void change(String oldPassword, String newPassword) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.old_password)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.new_password)).setText(newPassword);
        screen.findViewById(R.id.change_password).performClick();
    }
}
