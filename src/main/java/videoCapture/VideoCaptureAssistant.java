/*
 * Lets the delegate reach its host activity for the intent, result handler, intent parser and
 * timer display; getMediaRecorderManager can be overridden and defaults to a plain manager around
 * the given recorder.
 */
package videoCapture;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;

public interface VideoCaptureAssistant {
    VideoCapturedEventHandler getVideoCapturedEventHandler();

    Activity getActivity();

    default MediaRecorderManager getMediaRecorderManager(MediaRecorder mediaRecorder) {
        return new MediaRecorderManager(mediaRecorder);
    }

    Intent getIntent();

    VideoCaptureIntentHandler getIntentHandler(Intent intent);

    String getTimerText(long millisUntilFinished);

    void setTimerText(String time);

    void setTimerPrompt(long millisUntilFinished);
}
