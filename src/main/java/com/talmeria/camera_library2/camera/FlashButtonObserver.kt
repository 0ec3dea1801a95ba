/*
 * Property delegate that keeps the flash button icon in step with an ImageCapture flash mode. Each
 * assignment through it calls afterChange, which maps the new mode to a drawable and sets it on
 * buttonFlash.
 */
package com.talmeria.camera_library2.camera

import androidx.camera.core.ImageCapture
import com.talmeria.camera_library2.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FlashButtonObserver(initialValue: Int, private val fragment: CameraFragment) :
    ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        val flashImage = when (newValue) {
            ImageCapture.FLASH_MODE_OFF -> {
                R.drawable.ic_flash_off
            }
            ImageCapture.FLASH_MODE_ON -> {
                R.drawable.ic_flash_on
            }
            ImageCapture.FLASH_MODE_AUTO -> {
                R.drawable.ic_flash_auto
            }
            else -> {
                R.drawable.ic_flash_off
            }
        }

        fragment.binding.buttonFlash.setImageResource(flashImage)
    }
}
