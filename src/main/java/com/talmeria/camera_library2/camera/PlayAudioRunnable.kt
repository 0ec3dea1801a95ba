/*
 * Speaks the current image's audioText through a new TextToSpeech engine while the fragment is
 * still attached. Any earlier engine is stopped and shut down first. Speaking starts only from the
 * init callback, once the engine reports SUCCESS.
 */
package com.talmeria.camera_library2.camera

import android.os.Bundle
import android.speech.tts.TextToSpeech
import java.util.Locale

internal class PlayAudioRunnable(private val fragment: CameraFragment) : Runnable {
    override fun run() {
        try {
            if (fragment.isAdded) {
                val imageData = fragment.currentImageData
                // Null or blank text, or a null currentImageData, leaves any existing engine
                // untouched.
                if (imageData?.audioText.isNullOrBlank().not()) {


                    fragment.textToSpeechEngine?.stop()
                    fragment.textToSpeechEngine?.shutdown()
                    fragment.textToSpeechEngine = TextToSpeech(fragment.requireContext(),
                        TextToSpeech.OnInitListener { status ->
                            if (status == TextToSpeech.SUCCESS) {
                                fragment.textToSpeechEngine?.setLanguage(Locale.US)
                                val params = Bundle()
                                params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 0.5f)
                                fragment.textToSpeechEngine?.setLanguage(Locale.UK)
                                fragment.textToSpeechEngine?.setPitch(0.6.toFloat())
                                // QUEUE_FLUSH drops anything still queued. The text is read again
                                // here, so it is the currentImageData at init time, not at run().
                                fragment.textToSpeechEngine?.speak(fragment.currentImageData?.audioText, TextToSpeech.QUEUE_FLUSH, params, "tts1")
                            }
                        }, "com.google.android.tts")

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
