/*
 * Gson target for a JSON object whose "Images" array becomes a list of MfcImageData; the list
 * stays null when that key is absent.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Adapters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.MfcImageData;

public class ImageResponse {

    @SerializedName("Images")
    @Expose
    private ArrayList<MfcImageData> images = null;

    public ArrayList<MfcImageData> getImages() {
        return images;
    }

    public void setImages(ArrayList<MfcImageData> images) {
        this.images = images;
    }

}
