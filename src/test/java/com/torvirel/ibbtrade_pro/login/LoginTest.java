/*
 * Checks the outcomes of the login screen. A good login stores the user's token, status flag and
 * S3 settings, and a refused login shows its message and keeps LStatus at 0. Submitting empty
 * fields opens no screen, and a stored LStatus of 1 goes straight to the home screen. Most tests
 * go through ForgotPasswordTest.logsIn and alert, while the rest drive LoginActivity directly.
 * BackendStandIn data is reset before each test.
 */
package com.torvirel.ibbtrade_pro.login;

import static com.torvirel.ibbtrade_pro.forgot_password.ForgotPasswordTest.alert;
import static com.torvirel.ibbtrade_pro.forgot_password.ForgotPasswordTest.logsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.Waits;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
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
public class LoginTest {

    @Before
    public void standIn() {
        BackendStandIn.reset();
    }

    @Test
    public void aGoodPasswordStoresTheUserAndItsS3Settings() {
        assertTrue(logsIn("valuator1", "Valuator@123"));
        android.content.Context app = RuntimeEnvironment.getApplication();
        // LStatus 1 marks a logged-in user; the refused cases below expect 0.
        assertEquals("1", CommonMethods.getStringValueFromKey(app, "LStatus"));
        assertEquals("token-valuator1", CommonMethods.getStringValueFromKey(app, "access_token"));
        assertEquals("ibb-valuation-media", CommonMethods.getStringValueFromKey(app, "bucketName"));
        // Only checks that login filled regId in, whatever its value.
        assertFalse(CommonMethods.getStringValueFromKey(app, "regId").isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheMessageAndStays() {
        assertFalse(logsIn("valuator1", "wrong"));
        // The expected text is read from the app's string resource, so the check follows the app's
        // wording.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_username_password),
                shadowOf(alert()).getMessage());
        assertEquals("0", CommonMethods.getStringValueFromKey(RuntimeEnvironment.getApplication(), "LStatus"));
    }

    @Test
    public void aTwoWheelerUserIsRefused() {
        // This account is refused with the two-wheeler message, and no login state is kept.
        assertFalse(logsIn("rider2w", "Rider@123"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.two_wheelers_cannot_use_app),
                shadowOf(alert()).getMessage());
        assertEquals("0", CommonMethods.getStringValueFromKey(RuntimeEnvironment.getApplication(), "LStatus"));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyCall() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields are left empty when submitting.
        login.findViewById(R.id.login_submit_bt).performClick();
        // The condition is true at once, so this only passes through the wait once before the
        // checks.
        Waits.until(() -> true);
        // Drains every started intent; none may name a component, so no screen such as home was
        // opened.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
        // An empty stored token means no login completed.
        assertTrue(CommonMethods.getStringValueFromKey(login, "access_token").isEmpty());
    }

    @Test
    public void aLoginAfterTheScreenIsRecreatedClosesTheNewScreen() {
        // recreate() runs before anything is typed, so the login happens on the rebuilt activity
        // instance.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("valuator1");
        ((EditText) login.findViewById(R.id.login_password)).setText("Valuator@123");
        login.findViewById(R.id.login_submit_bt).performClick();
        assertEquals(FragmentContainerActivity.class.getName(), Waits.nextStartedActivity().getComponent().getClassName());
        // The rebuilt screen itself must be finishing once home starts.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aStoredLoginSkipsTheLoginScreen() {
        // Presets the logged-in flag before the screen is built, as an earlier successful login
        // leaves it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("LStatus", "1").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Nothing is typed, so the screen must forward to home on its own.
        Intent next = Waits.nextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
