package app.chip;

/**
 * Receives the camera's failures. The method names are those the camera code calls: onSuccess
 * gets a failure without an exception, onProgress the native error code of a failed open.
 */
public interface RequestCallback {
    /** A camera failure without an exception. */
    void onSuccess(CameraErrorCode code);

    /** The camera reported a native error code when opening. */
    void onProgress(int nativeErrorCode);

    /** A camera failure with its exception. */
    void onFailure(CameraErrorCode code, Exception exception);
}
