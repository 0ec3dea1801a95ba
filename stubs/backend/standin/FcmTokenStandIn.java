/*
 * Stand-in for Google Play services' part in FCM: the device's token service. Play services can't
 * run here, so FirebaseMessaging.getToken() answers a token as the device's token service would.
 * Registered for every Robolectric run in robolectric.properties. Not part of the app.
 */
package standin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

@Implements(FirebaseMessaging.class)
public class FcmTokenStandIn {

    @Implementation
    protected Task<String> getToken() {
        // Each call gives a new random token and the task never fails, unlike FirebaseMessaging,
        // which keeps answering the same token until it is deleted or refreshed and whose task can
        // fail.
        return Tasks.forResult("fcm-" + UUID.randomUUID());
    }
}
