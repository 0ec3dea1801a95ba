/*
 * Fixed recording settings and aspect ratios: RATIO_4_3_VALUE is about 1.333 and RATIO_16_9_VALUE
 * about 1.778.
 */
package com.talmeria.camera_library2.videocapture.utils

object VideoCamConstant {
    const val DEFAULT_BIT_RATE = 2200000
    const val DEFAULT_FRAME_RATE = 10
    const val AUDIO_BIT_RATE = 0
    const val COUNT_DOWN_INTERVAL = 1_000L
    const val MAX_CAPTURE_DURATION = 60

    const val RATIO_4_3_VALUE = 4.0 / 3.0
    const val RATIO_16_9_VALUE = 16.0 / 9.0

}
