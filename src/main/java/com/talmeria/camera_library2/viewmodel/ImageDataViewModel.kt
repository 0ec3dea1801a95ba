/*
 * Keeps the capture info in LiveData so it survives configuration changes and observers receive
 * each new value.
 */
package com.talmeria.camera_library2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talmeria.camera_library2.models.CaptureImageInfo

class ImageDataViewModel : ViewModel(){
    var imageData = MutableLiveData<CaptureImageInfo>()

   fun  getCaptureImageInfo(): MutableLiveData<CaptureImageInfo> {
        return imageData
    }

    fun setCaptureImageInfo(imageData: CaptureImageInfo?) {
        // setValue must run on the main thread. It accepts null, which observers then receive.
        this.imageData.setValue(imageData)
    }
}
