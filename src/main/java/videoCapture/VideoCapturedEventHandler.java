/*
 * Callback for the result intent when a recording ends, with flags telling whether it was captured
 * and whether the countdown ended it.
 */
package videoCapture;

import android.content.Intent;

public interface VideoCapturedEventHandler {
    void onCapture(Intent intent, boolean isCaptured, boolean isCountDownEnded);
}
