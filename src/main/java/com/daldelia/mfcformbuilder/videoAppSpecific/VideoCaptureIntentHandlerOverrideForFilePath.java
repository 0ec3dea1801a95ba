/*
 * Replaces the capture handler's file path with one freshly made name, which getFilePath returns
 * for every request and which is also published through a static field.
 */
package com.daldelia.mfcformbuilder.videoAppSpecific;

import android.content.Intent;

import com.daldelia.mfcformbuilder.constants.MFCConstants;

import videoCapture.VideoCaptureIntentHandler;

/**
 * Records into a new file under <external>/mfc/Video instead of the path the intent names; the
 * name is made once, so the source and result paths agree, and is handed to the caller
 * (VideoWithRemarksActivity) as MFCConstants.VIDEO_URL.
 */
final class VideoCaptureIntentHandlerOverrideForFilePath extends VideoCaptureIntentHandler {
    private final String filePath;

    VideoCaptureIntentHandlerOverrideForFilePath(Intent intent) {
        super(intent);
        // The base path from the intent seeds the generator; because this runs after
        // super(intent), any getFilePath call made inside the super constructor would still see
        // null.
        filePath = new VideoCaptureFileLocationGenerator().generateVideoCaptureFileName(super.getFilePath(true));
        MFCConstants.VIDEO_URL = filePath;
    }

    @Override
    public String getFilePath(boolean isVideoSrcPath) {
        return filePath;
    }
}
