/*
 * Turns the outcome of a capture into the hosting activity's result. On success it builds a
 * metadata record from the "result" extra and replies RESULT_OK with the same intent. Otherwise it
 * replies RESULT_CANCELED. The activity is finished only when the caller asks for it.
 */
package com.daldelia.mfcformbuilder.videoAppSpecific;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import videoCapture.VideoCapturedEventHandler;

final class VideoCapturedHandler implements VideoCapturedEventHandler {

    private static final String TAG = VideoCapturedHandler.class.getSimpleName();
    private final Activity activity;

    VideoCapturedHandler(final Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Fills a VideoMetadata with a fixed image name plus the given path, lead and lead type; any
     * exception is logged and not rethrown.
     */
    private void addVideoDataToDBTable(String videoLocalPath,String lead,String leadType)
    {
        Log.i(TAG," addVideoDataToDBTable: ");
        try
        {
            VideoMetadata videoMetadata = new VideoMetadata();
            videoMetadata.setImageName("short_video");
            videoMetadata.setLocalVideoFileName(videoLocalPath);
            videoMetadata.setLeadType(leadType);
            videoMetadata.setLead(lead);

        }
        catch (Exception e)
        {
            Log.e(TAG, "addVideoDataToDBTable: "+e.getMessage());
        }
    }

    @Override
    public void onCapture(Intent resultintent, final boolean videoCapturedCorrectly, final boolean finishActivity)
    {
        if (videoCapturedCorrectly)
        {
            // Falls back to "NoImg" when the capture intent carries no "result" extra.
            String resultPath = resultintent.hasExtra("result") ? resultintent.getStringExtra("result") : "NoImg";
            addVideoDataToDBTable(resultPath,"766","mfc");
            Log.d(TAG, "onCapture... SUCCESS... setting activity result");
            activity.setResult(Activity.RESULT_OK,resultintent);
        }
        else
        {
            Log.d(TAG,"Video Capture was interrupted.");
            activity.setResult(Activity.RESULT_CANCELED,resultintent);
        }
        // The result is set before finish so the calling activity receives it.
        if(finishActivity)
        {
            Log.d(TAG,"onCapture... finishing activity");
            activity.finish();
        }
    }
}
