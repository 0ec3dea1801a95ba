/*
 * Holds only a private field of type ImageCaptureListner.
 */
package com.talmeria.aiviewcamera.AIViewCamera.CallBackManager;

import InterFaces.ImageCaptureListner;

public class PublishManager {
private ImageCaptureListner mImageCaptureListner;
}
