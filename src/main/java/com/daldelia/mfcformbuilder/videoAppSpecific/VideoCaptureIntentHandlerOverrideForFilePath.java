package com.daldelia.mfcformbuilder.videoAppSpecific;

import android.content.Intent;

import videoCapture.VideoCaptureIntentHandler;

/**
 * Records into a new file under <external>/mfc/Video instead of the path the intent names; the
 * name is made once, so the source and result paths agree.
 */
final class VideoCaptureIntentHandlerOverrideForFilePath extends VideoCaptureIntentHandler {
    private final String filePath;

    VideoCaptureIntentHandlerOverrideForFilePath(Intent intent) {
        super(intent);
        filePath = new VideoCaptureFileLocationGenerator().generateVideoCaptureFileName(super.getFilePath(true));
    }

    @Override
    public String getFilePath(boolean isVideoSrcPath) {
        return filePath;
    }
}
