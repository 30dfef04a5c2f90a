package app.chip;

/**
 * Receives the camera's failures.
 */
public interface RequestCallback {
    /** A camera failure without an exception. */
    void onCameraError(CameraErrorCode code);

    /** The camera reported a native error code when opening. */
    void onCameraDeviceError(int nativeErrorCode);

    /** A camera failure with its exception. */
    void onCameraFailure(CameraErrorCode code, Exception exception);
}
