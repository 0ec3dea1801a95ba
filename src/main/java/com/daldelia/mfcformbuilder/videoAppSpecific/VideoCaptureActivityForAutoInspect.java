/*
 * Wraps the shared video capture activity to record a fixed-length clip with sound. A new
 * VideoCapturedHandler receives each capture result. getIntentHandler writes the duration, the
 * caller's "lead" extra and unmuted audio into the given intent, then wraps it in a handler that
 * chooses the file path. getTimerText supplies the on-screen countdown label.
 */
package com.daldelia.mfcformbuilder.videoAppSpecific;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import videoCapture.VideoCaptureActivity;
import videoCapture.VideoCaptureIntentHandler;
import videoCapture.VideoCapturedEventHandler;

public final class VideoCaptureActivityForAutoInspect extends VideoCaptureActivity {


    /**
     * Recording length in milliseconds: 30 * 1000 = 30000, sent as the "durationInMillis" extra.
     */
    private int duration=30*1000;

    @Override
    public VideoCapturedEventHandler getVideoCapturedEventHandler() {
        Log.i("VideoCEH","VideoCapturedEventHandler");
        return new VideoCapturedHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("VideoCEH","onResume");

    }

    @Override
    public String getTimerText(long millisUntilFinished) {
        // Holds whole seconds, not milliseconds, despite the name: for example 29500 ms becomes
        // 29.
        long milliSec_time = millisUntilFinished / 1000;

        // Every band from 60 down to 0 seconds returns the same label, so the result only depends
        // on whether the remaining time lies in 0..60.
        if(milliSec_time <= 60 && milliSec_time >54){
            return "Video Recording...";
        }
        else if(milliSec_time <= 54 && milliSec_time >48){
            return "Video Recording...";
        }
        else if(milliSec_time <= 48 && milliSec_time >42){
            return "Video Recording...";
        }
        else if(milliSec_time <= 42 && milliSec_time >36){
            return "Video Recording...";
        }
        else if(milliSec_time <= 36 && milliSec_time >30){
            return "Video Recording...";
        }
        else if(milliSec_time <= 30 && milliSec_time >24){
            return "Video Recording...";
        }
        else if(milliSec_time <= 24 && milliSec_time >18){
            return "Video Recording...";
        }
        else if(milliSec_time <= 18 && milliSec_time >12){
            return "Video Recording...";
        }
        else if(milliSec_time <= 12 && milliSec_time > 6){
            return "Video Recording...";
        }
        else if(milliSec_time <= 6 && milliSec_time > -1){
            return "Video Recording...";
        }
        else{
            return "";
        }

    }

    @Override
    public VideoCaptureIntentHandler getIntentHandler(Intent intent) {
        intent.putExtra("durationInMillis",duration);
        // Copies "lead" from the intent that started this activity; getStringExtra gives null when
        // the starter did not supply it.
        intent.putExtra("lead",getIntent().getStringExtra("lead"));
        intent.putExtra("muteAudio",false);
        // The handler receives the intent already holding the three extras written above.
        return new VideoCaptureIntentHandlerOverrideForFilePath(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
