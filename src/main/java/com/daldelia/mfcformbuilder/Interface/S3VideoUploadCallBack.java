/*
 * Upload listener that receives a maximum, progress values, and then either an S3TaskResult or an
 * error string.
 */
package com.daldelia.mfcformbuilder.Interface;

import com.daldelia.mfcformbuilder.aws_media.S3TaskResult;

public interface S3VideoUploadCallBack {

    void onSetMax(int max);

    void onProgress(Integer progress);

    void onSuccess(S3TaskResult result);

    void onFailure(String error);
}
