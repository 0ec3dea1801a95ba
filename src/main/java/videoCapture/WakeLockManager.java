/*
 * Keeps the device awake during a recording through a single timed wake lock that acquireLock
 * creates and releaseLock drops. Each acquire replaces the stored lock, and a failure to create or
 * acquire it is only logged.
 */
package videoCapture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

final class WakeLockManager {
    private static final String WAKE_LOCK_TAG = "VideoCaptureActivity:Lock";
    private static final String TAG = WakeLockManager.class.getSimpleName();

    private final Activity activity;
    private PowerManager.WakeLock wakeLock;

    WakeLockManager(Activity activity) {
        this.activity = activity;
    }

    void acquireLock(int duration) {
        @SuppressLint("InvalidWakeLockTag")
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            try {
                wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                        WAKE_LOCK_TAG);
                // The timeout is twice the recording length, so a 60000 ms capture holds the lock
                // for at most 120000 ms.
                wakeLock.acquire(duration * 2);
            } catch (Exception e) {
                Log.e(TAG, "acquireLock: Exception " + e.getMessage());
            }
        }
    }

    void releaseLock() {
        if (wakeLock != null) {
            // Release throws if the timed lock has already expired, so only a held lock is
            // released; the cleanup task calling this does not catch it.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }
}
