/*
 * Checks the home screen after a real login through the login screen. It covers the lead counts,
 * navigation from each tile, the destination kept across recreation, the drawer's profile and
 * actions, and the two ways a session ends. Each test first resets the BackendStandIn data and
 * logs in as valuator1, so the stored token and profile come from that login. Expected counts are
 * computed from the same data the screen reads, so they follow any change to that data.
 */
package com.torvirel.ibbtrade_pro.home_screen;

import static com.torvirel.ibbtrade_pro.forgot_password.ForgotPasswordTest.alert;
import static com.torvirel.ibbtrade_pro.forgot_password.ForgotPasswordTest.logsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.Waits;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
import com.torvirel.ibbtrade_pro.change_password.view.ChangePasswordActivity;
import com.torvirel.ibbtrade_pro.login.views.LoginActivity;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Rebuilt by tests that change the data or preferences, so that a fresh activity reads the
     * changes when it starts.
     */
    private FragmentContainerActivity home;

    @Before
    public void logIn() {
        BackendStandIn.reset();
        // Logging in through the screen stores the token, user details and settings that the home
        // activity reads.
        assertTrue(logsIn("valuator1", "Valuator@123"));
        home = Robolectric.buildActivity(FragmentContainerActivity.class).setup().get();
    }

    /**
     * Counts the leads owned by valuator1 with the given status, such as assigned or completed.
     */
    private static long leads(String status) {
        return BackendStandIn.list(BackendStandIn.state(), "leads").stream()
                .filter(lead -> "valuator1".equals(lead.get("owner")) && status.equals(lead.get("status"))).count();
    }

    private String shown(int id) {
        return Waits.until(() -> {
            TextView view = home.findViewById(id);
            // A hidden count gives null, so the wait continues until the value is shown.
            return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
        });
    }

    @Test
    public void showsTheCountsAndTheTilesReachTheirLists() throws InterruptedException {
        assertEquals(String.valueOf(leads("assigned")), shown(R.id.assigned_leads_count));
        assertEquals(String.valueOf(leads("completed")), shown(R.id.completed_leads_count));
        // Pending stays at zero because nothing is saved locally here; LeadListsTest shows that a
        // locally saved lead becomes pending.
        assertEquals("0", shown(R.id.pending_leads_count));

        // Each pair holds a tile's view id and the navigation destination that tile must open.
        int[][] tiles = {{R.id.completed_leads, R.id.completed}, {R.id.assigned_leads, R.id.assignedLeads}, {R.id.pending_leads, R.id.pendingLeads},
                {R.id.live_open_leads, R.id.liveOpenLeads},
                {R.id.direct_valuation, R.id.basicDetails}};
        for (int[] tile : tiles) {
            home.findViewById(tile[0]).performClick();
            Waits.until(() -> Navigation.findNavController(home, R.id.app_nav_host).getCurrentDestination().getId() == tile[1]);
            // Pops back to the home destination without removing it, so the tiles are on screen
            // again.
            Navigation.findNavController(home, R.id.app_nav_host).popBackStack(R.id.homeScreen, false);
            // The tile view is inflated again with the home fragment, so the next click waits for
            // it.
            Waits.until(() -> home.findViewById(tile[0]));
            Thread.sleep(250); // the tiles take one click in 200 ms
        }
    }

    @Test
    public void aRecreatedScreenStaysOnTheListTheUserOpened() throws InterruptedException {
        // Uses its own controller rather than home because recreate needs the ActivityController.
        ActivityController<FragmentContainerActivity> screen = Robolectric.buildActivity(FragmentContainerActivity.class).setup();
        Thread.sleep(250); // the tiles take one click in 200 ms
        Waits.until(() -> screen.get().<View>findViewById(R.id.assigned_leads)).performClick();
        Waits.until(() -> Navigation.findNavController(screen.get(), R.id.app_nav_host).getCurrentDestination().getId() == R.id.assignedLeads);

        // recreate destroys and rebuilds the activity from saved state; the nav host must restore
        // the assigned-leads destination.
        FragmentContainerActivity recreated = screen.recreate().get();
        assertEquals(R.id.assignedLeads, Navigation.findNavController(recreated, R.id.app_nav_host).getCurrentDestination().getId());
    }

    @Test
    public void theDrawerShowsTheUserAndOpensItsScreens() {
        // The drawer menu items carry the logged-in user's profile values as their titles.
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertEquals("Ravi Kumar", menu.findItem(R.id.nav_user_name).getTitle().toString());
        assertEquals("9876543210", menu.findItem(R.id.nav_mobile).getTitle().toString());
        assertEquals("Pune", menu.findItem(R.id.nav_location).getTitle().toString());

        // Calls the listener directly instead of opening the drawer and tapping an item.
        home.onNavigationItemSelected(menu.findItem(R.id.nav_change_password));
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.onNavigationItemSelected(menu.findItem(R.id.nav_logout));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the home screen from the task, so back cannot return to
        // it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // LStatus 0 is the logged-out value that LoginTest also expects after a refused login.
        assertEquals("0", CommonMethods.getStringValueFromKey(home, "LStatus"));
    }

    @Test
    public void aRefusedTokenLogsOut() {
        // Changes every user's token in the data, so the token saved at login no longer matches.
        for (Map<String, Object> user : BackendStandIn.list(BackendStandIn.state(), "users")) {
            user.put("access_token", "revoked");
        }
        // A new home activity is built so that its startup requests use the changed tokens.
        home = Robolectric.buildActivity(FragmentContainerActivity.class).setup().get();
        android.app.AlertDialog expired = alert();
        assertEquals("Session Expired Please Login Again", shadowOf(expired).getMessage());
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The login screen is started from the dialog's button, so the application's started
        // intents are polled until one appears.
        Intent login = Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("0", CommonMethods.getStringValueFromKey(home, "LStatus"));
    }

    @Test
    public void emptyS3SettingsAskToLogInAgain() {
        // Blanks the bucket name that login stored, using home only as a Context, before building
        // a new screen that reads it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(home).edit().putString("bucketName", "").commit();
        home = Robolectric.buildActivity(FragmentContainerActivity.class).setup().get();
        assertEquals("Session Expired Please Login Again", shadowOf(alert()).getMessage());
    }
}
