package videoCapture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

final class MicrophoneMuteManager {

    /**
     * Applies mute to the whole device microphone, not just this recording, so the delegate
     * unmutes it again when the recording ends; a failure shows a toast only.
     */
    void setMicrophoneMute(Activity activity, boolean isAudioMute) {
        try {
            final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setMicrophoneMute(isAudioMute);
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Failure while updating audio MUTE settings", Toast.LENGTH_SHORT).show();
        }
    }
}
