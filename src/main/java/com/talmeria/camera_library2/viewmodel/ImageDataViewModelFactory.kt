/*
 * Builds ImageDataViewModel for a ViewModelProvider and throws IllegalArgumentException for any
 * other class.
 */
package com.talmeria.camera_library2.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ImageDataViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when modelClass is ImageDataViewModel or a supertype such as ViewModel, so the
        // unchecked cast holds.
        if (modelClass.isAssignableFrom(ImageDataViewModel::class.java)) return ImageDataViewModel() as T

        throw IllegalArgumentException("Unable to construct viewmodel")
    }
}
