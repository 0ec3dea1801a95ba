/*
 * Plain outcome of one upload, exposed as public fields: the remote URL, the SDK transfer state,
 * error details and any thrown exception.
 */
package com.zenrevia.aws.image_upload.model;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

public class ImageUploadResponse {
    public String imageUrl;
    public TransferState transferState;
    public boolean error;
    public int errorCode;
    public String errorMessage;

    public Exception exception;
}
