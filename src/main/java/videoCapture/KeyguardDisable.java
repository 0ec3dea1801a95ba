package videoCapture;

import android.app.Activity;
import android.app.KeyguardManager;
import android.util.Log;

final class KeyguardDisable {

    private static final String TAG = KeyguardDisable.class.getSimpleName();

    @SuppressWarnings("deprecation")
    void disableKeyguard(Activity activity) {
        try {
            final KeyguardManager mKeyGuardManager = (KeyguardManager) activity.getSystemService(Activity.KEYGUARD_SERVICE);
            final KeyguardManager.KeyguardLock mLock = mKeyGuardManager.newKeyguardLock(Activity.KEYGUARD_SERVICE);
            mLock.disableKeyguard();
        } catch (Exception e) {
            Log.e(TAG, "disableKeyguard failed... currently no way around this but to eat exception " + e.getMessage());
        }
    }
}
