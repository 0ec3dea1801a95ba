/*
 * Turns off the lock screen while the activity is in use and turns it back on later through the
 * same saved lock object. reenableKeyguard does nothing unless disableKeyguard created a lock, and
 * a failed disable is logged and swallowed.
 */
package videoCapture;

import android.app.Activity;
import android.app.KeyguardManager;
import android.util.Log;

final class KeyguardDisable {

    private static final String TAG = KeyguardDisable.class.getSimpleName();
    private KeyguardManager.KeyguardLock mLock;

    @SuppressWarnings("deprecation")
    void disableKeyguard(Activity activity) {
        try {
            final KeyguardManager mKeyGuardManager = (KeyguardManager) activity.getSystemService(Activity.KEYGUARD_SERVICE);
            mLock = mKeyGuardManager.newKeyguardLock(Activity.KEYGUARD_SERVICE);
            mLock.disableKeyguard();
        } catch (Exception e) {
            Log.e(TAG, "disableKeyguard failed... currently no way around this but to eat exception " + e.getMessage());
        }
    }

    @SuppressWarnings("deprecation")
    void reenableKeyguard() {
        if (mLock != null) {
            mLock.reenableKeyguard();
        }
    }
}
