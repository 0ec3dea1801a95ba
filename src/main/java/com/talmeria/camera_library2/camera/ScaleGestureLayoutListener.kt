package com.talmeria.camera_library2.camera

import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.view.PreviewView
import com.talmeria.camera_library2.R

/**
 * Waits until the given view is laid out with a nonzero size, then installs one touch listener on
 * the preview view. That listener feeds every event to the pinch detector and turns a finger lift
 * into a tap-to-focus request on the fragment's cameraControl.
 */
class ScaleGestureLayoutListener(
    private val view: View,
    private val fragment: CameraFragment,
    private val scaleGestureDetector: ScaleGestureDetector
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Global layout can fire before measurement. Returning here keeps this listener registered
        // until both sizes are positive, and then it removes itself so the touch listener is set
        // only once.
        if (view.measuredHeight <= 0 || view.measuredWidth <= 0) {
            return
        }
        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        fragment.view!!.findViewById<PreviewView>(R.id.view_finder)?.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)
            val value = event?.action

            when (value) {
                // user touches the screen
                MotionEvent.ACTION_DOWN -> {
                    // Returning true on DOWN makes the view deliver the later UP of this gesture.
                    return@setOnTouchListener true
                }
                // user removes their finger from the screen
                MotionEvent.ACTION_UP -> {
                    try {
                        fragment.view!!.findViewById<PreviewView>(R.id.view_finder).let { previewView ->
                            val previewWidth = previewView!!.width.toFloat()

                            val previewHeight = previewView!!.height.toFloat()

                            val sufaceOriginatingPointFactory =
                                SurfaceOrientedMeteringPointFactory(
                                    previewWidth,
                                    previewHeight

                                )

                            // The factory normalizes tap coordinates by the preview size, e.g. a
                            // tap at (540, 960) on a 1080x1920 preview becomes the centre point
                            // (0.5, 0.5).
                            val point = sufaceOriginatingPointFactory.createPoint(event.x, event.y)
                            // A null cameraControl skips focusing without any log.
                            fragment.cameraControl?.let {
                                val focusAction = FocusMeteringAction.Builder(
                                    point,
                                    FocusMeteringAction.FLAG_AF
                                ).apply {
                                    // Keeps the autofocus lock in place instead of letting it
                                    // cancel after the default timeout.
                                    disableAutoCancel()
                                }.build()
                                it.startFocusAndMetering(focusAction)
                            }
                        }

                    } catch (e: CameraInfoUnavailableException) {
                        Log.e("ERROR", "cannot access camera", e)
                    } catch (e: NullPointerException) {
                        Log.e("ERROR", e.message, e)
                    }
                    return@setOnTouchListener true
                }
                else -> return@setOnTouchListener false

            }

        }
    }
}
