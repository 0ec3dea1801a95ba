/*
 * Pairs raw image bytes with a position; both are set only in the constructor and read back
 * through getters.
 */
package com.talmeria.aiviewcamera.AIViewCamera.CallBackManager;

public class ImageInfo {
    private byte[] imagedata;
    private int imageposition;
    public byte[] getImagedata() {
        return imagedata;
    }
    public int getImageposition() {
        return imageposition;
    }

    public ImageInfo(byte[] imagedata, int imageposition) {
        this.imagedata = imagedata;
        this.imageposition = imageposition;
    }
}
