package app.chip;

public interface RequestCallback {

    /**
     * Called once the request succeeds.
     */
    void onSuccess(CameraErrorCode code);

    void onProgress(int progress);

    void onFailure(CameraErrorCode code, Exception exception);

}
