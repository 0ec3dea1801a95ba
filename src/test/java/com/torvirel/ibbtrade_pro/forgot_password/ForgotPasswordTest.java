/*
 * Drives the forgot-password screen end to end under Robolectric. requestOtp submits a mobile
 * number, sms waits for the OTP fields and reads the code recorded in the BackendStandIn data
 * under MOBILE, and enterOtp types that code one digit per field. BackendStandIn state is static
 * and shared, so it is reset before each test, and tests can edit it in the middle of a flow.
 * alert and logsIn are public static because the home, lead-list and login tests import them.
 */
package com.torvirel.ibbtrade_pro.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.Waits;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
import com.torvirel.ibbtrade_pro.forgot_password.view.ForgotPasswordNavHost;
import com.torvirel.ibbtrade_pro.login.views.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * The registered number. sms always reads the OTP stored under this key, so it works only
     * after requestOtp(MOBILE).
     */
    private static final String MOBILE = "9876543210";

    @Before
    public void standIn() {
        BackendStandIn.reset();
    }

    @Test
    public void resetThroughTheOtpThenLoginTakesTheNewPassword() {
        ForgotPasswordNavHost host = requestOtp(MOBILE);
        enterOtp(host, sms(host));

        EditText confirm = Waits.until(() -> host.findViewById(R.id.confirm_password));
        ((EditText) host.findViewById(R.id.new_password)).setText("Fresh@456");
        confirm.setText("Fresh@456");
        host.findViewById(R.id.create_new_password).performClick();
        AlertDialog done = alert();
        assertEquals("Your password has been reset. Please login with the new password", shadowOf(done).getMessage());
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Waits.until(host::isFinishing));

        // Both logins run against the same data, so the old password must now be refused and the
        // new one accepted.
        assertFalse(logsIn("valuator1", "Valuator@123"));
        assertTrue(logsIn("valuator1", "Fresh@456"));
    }

    @Test
    public void aWrongOtpIsRefusedAndTheScreenStays() {
        ForgotPasswordNavHost host = requestOtp(MOBILE);
        // Adds one and wraps at 10000, so the code always differs from the real one yet keeps four
        // digits: 0420 becomes 0421 and 9999 becomes 0000.
        enterOtp(host, String.format("%04d", (Integer.parseInt(sms(host)) + 1) % 10000));

        assertEquals("Invalid OTP", shadowOf(alert()).getMessage());
        // The OTP fields are still present and the new-password step never appeared.
        assertNotNull(host.findViewById(R.id.otp4));
        assertNull(host.findViewById(R.id.confirm_password));
    }

    @Test
    public void anUnknownMobileShowsTheServersMessage() {
        ForgotPasswordNavHost host = requestOtp("9123456789");

        assertEquals("This mobile number is not registered", shadowOf(alert()).getMessage());
        // No OTP step appears for an unregistered number.
        assertNull(host.findViewById(R.id.otp4));
    }

    @Test
    public void aRefusedResendShowsTheServersMessage() {
        ForgotPasswordNavHost host = requestOtp(MOBILE);
        sms(host);
        BackendStandIn.list(BackendStandIn.state(), "users").forEach(user -> user.remove("mobile_")); // deregistered meanwhile
        // The record was edited after the first OTP was sent, so only the resend meets the
        // unregistered number.
        host.findViewById(R.id.resend_otp).performClick();

        assertEquals("This mobile number is not registered", shadowOf(alert()).getMessage());
    }

    private static ForgotPasswordNavHost requestOtp(String mobile) {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked.
        ForgotPasswordNavHost host = Robolectric.buildActivity(ForgotPasswordNavHost.class).setup().get();
        ((EditText) host.findViewById(R.id.phone_no)).setText(mobile);
        host.findViewById(R.id.submit_phone_number).performClick();
        return host;
    }

    /** Once the OTP screen shows: the OTP the stand-in sent to the mobile, as the SMS would show it. */
    private static String sms(ForgotPasswordNavHost host) {
        // findViewById gives null until the OTP step is shown, so the wait holds until the fields
        // exist.
        Waits.until(() -> host.findViewById(R.id.otp4));
        return (String) ((Map<?, ?>) BackendStandIn.state().get("otps")).get(MOBILE);
    }

    private static void enterOtp(ForgotPasswordNavHost host, String otp) {
        int[] fields = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4};
        // Each field takes one character, so the code needs at least four characters or substring
        // throws.
        for (int i = 0; i < 4; i++) {
            ((EditText) host.findViewById(fields[i])).setText(otp.substring(i, i + 1));
        }
    }

    /** The alert that shows once the spinner is gone. */
    public static AlertDialog alert() {
        return Waits.until(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is a subclass of AlertDialog, so the spinner must be excluded;
            // returning null keeps the wait going.
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
        });
    }

    /** Logs in on the login screen: true when the home screen opens, false when the login is refused. */
    public static boolean logsIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit_bt).performClick();
        // Polls for whichever outcome comes first, a started home screen or a showing non-progress
        // alert, so a refusal returns without waiting out the timeout.
        return Waits.until(() -> {
            // getNextStartedActivity removes the intent it returns, so only activities started
            // after any earlier reads are seen here.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && FragmentContainerActivity.class.getName().equals(next.getComponent().getClassName())) {
                return "home";
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? "refused" : null;
        }).equals("home");
    }
}
