/*
 * Wraps a single local image path so it can pass through a Parcel. writeToParcel and the Parcel
 * constructor handle that one nullable string, so the write and the read stay in step.
 */
package com.talmeria.camera_library2.models

import android.os.Parcel
import android.os.Parcelable

data class ImageData(val localImagePath: String?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localImagePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that the Android framework finds this creator when it unparcels ImageData.
     */
    companion object CREATOR : Parcelable.Creator<ImageData> {
        override fun createFromParcel(parcel: Parcel): ImageData {
            return ImageData(parcel)
        }

        override fun newArray(size: Int): Array<ImageData?> {
            return arrayOfNulls(size)
        }
    }
}
