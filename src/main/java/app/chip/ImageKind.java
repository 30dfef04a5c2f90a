/*
 * Pairs each uploaded face image kind with the UploadEndpoint it is sent to.
 */
package app.chip;

/** The face images that are uploaded, each with its endpoint. */
public enum ImageKind {
    FRONT(UploadEndpoint.FACE_FRONT),
    MUSCLE(UploadEndpoint.FACE_FACIAL_MUSCLE),
    FLASH(UploadEndpoint.FACE_FLASH);

    public final UploadEndpoint endpoint;

    ImageKind(UploadEndpoint endpoint) {
        this.endpoint = endpoint;
    }
}
