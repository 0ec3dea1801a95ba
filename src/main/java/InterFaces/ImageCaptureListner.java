package InterFaces;

/**
 * A capture listener type; PublishManager holds one but nothing calls it.
 */
public interface ImageCaptureListner {
}
