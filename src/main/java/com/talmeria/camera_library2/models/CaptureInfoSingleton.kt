/*
 * Keeps one shared CaptureImageInfo slot for the whole process. Callers reach it through
 * getInstance and then read or replace the stored value, which starts out null.
 */
package com.talmeria.camera_library2.models

class CaptureInfoSingleton private constructor() {
    var mCaptureImageInfo: CaptureImageInfo? = null

    fun getCaptureImageInfo(): CaptureImageInfo? {
        return mCaptureImageInfo
    }

    fun setCaptureImageInfo(captureImageInfo: CaptureImageInfo) {
        mCaptureImageInfo = captureImageInfo
    }

    companion object {
        private var mInstance: CaptureInfoSingleton? = null
        /**
         * Synchronized so that concurrent first calls cannot each create their own instance.
         */
        @Synchronized
        fun getInstance(): CaptureInfoSingleton {
            if (mInstance == null) {
                mInstance = CaptureInfoSingleton()
            }
            return mInstance as CaptureInfoSingleton
        }
    }
}
