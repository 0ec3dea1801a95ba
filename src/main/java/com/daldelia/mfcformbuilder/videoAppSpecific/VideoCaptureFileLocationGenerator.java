/*
 * Builds absolute paths for new video files inside an mfc/Video folder on external storage. The
 * static block resolves that folder once, when the class loads, and creates it if it is missing.
 * generateVideoCaptureFileName then appends a name made from the current time in milliseconds plus
 * ".mp4".
 */
package com.daldelia.mfcformbuilder.videoAppSpecific;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class VideoCaptureFileLocationGenerator {

    private static final String TAG = VideoCaptureFileLocationGenerator.class.getSimpleName();
    private static final String VIDEO_FILE_EXTENSION = ".mp4";
    private static final SimpleDateFormat DATE_FORMAT =  new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
    private static File VIDEO_CAPTURE_DIRECTORY;
    private static final String VIDEO = "/Video";
    private static final String mfc = "/mfc";

    /**
     * Runs once per class load; a failed mkdirs or an exception is only logged, and the class
     * still loads.
     */
    static
    {
        try
        {
            File sdCard = Environment.getExternalStorageDirectory();
            VIDEO_CAPTURE_DIRECTORY = new File(sdCard.getAbsolutePath()+mfc+VIDEO);
            if(!VIDEO_CAPTURE_DIRECTORY.isDirectory())
            {
                if(!VIDEO_CAPTURE_DIRECTORY.mkdirs())
                {
                    Log.e(TAG, "Video Capture Directory was not created");
                }
                else
                {
                    Log.i(TAG, "Video Capture Directory is: " + VIDEO_CAPTURE_DIRECTORY.getAbsolutePath());
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    String generateVideoCaptureFileName(final String path)
    {
        final StringBuffer buffer = new StringBuffer(VIDEO_CAPTURE_DIRECTORY.getAbsolutePath());
        buffer.append("/");
        // For example, a clock value of 123456789 yields ".../mfc/Video/video_123456789.mp4"; two
        // calls in the same millisecond produce the same name.
        buffer.append("video_"+System.currentTimeMillis());
        buffer.append(VIDEO_FILE_EXTENSION);
        Log.i(TAG, "VideoCaptureActivity location: " + buffer);
        return buffer.toString();
    }
}
