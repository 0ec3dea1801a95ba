/*
 * Receives an upload's state changes with its image URL, byte progress and errors, each keyed by
 * transfer id.
 */
package com.zenrevia.aws.image_upload;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

public interface S3UploadCallback {
    void onStateChanged(int id, TransferState state, String imageUrl);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
