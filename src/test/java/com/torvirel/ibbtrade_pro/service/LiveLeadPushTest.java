package com.torvirel.ibbtrade_pro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.navigation.Navigation;

import com.google.firebase.messaging.RemoteMessage;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.Waits;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
import com.torvirel.ibbtrade_pro.notification.service.BigTextIntentNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveLeadPushTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this manager records what was posted and cancelled, which the tests
     * read back.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void loggedIn() {
        BackendStandIn.reset();
        // Fakes a logged-in session by writing the stored login values directly, without calling
        // the login flow.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("LStatus", "1").putString("access_token", "token-valuator1").commit();
    }

    /** As the device hands FCM's message to the app's service. */
    private static void push() {
        // The whole payload travels as one JSON string under the "data" key.
        RemoteMessage message = new RemoteMessage.Builder("fcm@standin").addData("data",
                "{\"notification_id\":\"101\",\"lead_id\":\"5201\",\"title\":\"Live lead\",\"message\":\"New lead near you\","
                        + "\"address\":\"MG Road, Pune\",\"make\":\"Maruti\",\"model\":\"Swift\"}").build();
        // The service is created and then called directly, as if the message had just arrived.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    @Test
    public void aLivePushShowsTheLeadAndItsAcceptTakesIt() throws Exception {
        push();
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Maruti | Swift", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("MG Road, Pune", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tests treat actions[0] as accept.
        assertEquals(2, shown.actions.length);

        // The pending intent's saved intent is what a tap on the action would deliver to the
        // service.
        Intent accept = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        BigTextIntentNotificationService service = Robolectric.buildService(BigTextIntentNotificationService.class, accept).create().get();
        // onHandleIntent is not public, so it is called by reflection; it then runs on the test's
        // own thread.
        java.lang.reflect.Method handle = BigTextIntentNotificationService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, accept);
        Map<String, Object> lead = Waits.until(() -> BackendStandIn.list(BackendStandIn.state(), "leads").stream()
                .filter(l -> "5201".equals(BackendStandIn.text(l, "lead_id")) && "valuator1".equals(l.get("owner")))
                .findFirst().orElse(null));
        assertEquals("assigned", lead.get("status"));
        // Accepting also removes the notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void theTapOpensTheLiveOpenLeads() {
        push();
        PendingIntent tap = shadowOf(notifications).getAllNotifications().get(0).contentIntent;
        Intent opened = shadowOf(tap).getSavedIntent();
        // Starting the home activity with the notification's intent must land on liveOpenLeads.
        FragmentContainerActivity home = Robolectric.buildActivity(FragmentContainerActivity.class, opened).setup().get();
        Waits.until(() -> Navigation.findNavController(home, R.id.app_nav_host).getCurrentDestination().getId() == R.id.liveOpenLeads);
    }

    @Test
    public void aPushWhileLoggedOutIsDropped() {
        // Overrides the logged-in state set up by loggedIn.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("LStatus", "0").commit();
        push();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
