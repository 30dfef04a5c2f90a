/*
 * Reports an upload's end to the uploader's pending list; on error the entry is marked failed
 * first, and then the capture fails.
 */
package app.chip;

/** The end of one image upload: marked finished; a failed one ends the capture with a network error. */
public final class UploadObserver implements RetryObserver {
    public final FaceImageUploader uploader;
    public final ImageKind kind;

    public UploadObserver(FaceImageUploader uploader, ImageKind kind) {
        this.uploader = uploader;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        uploader.pending.finished(kind, false);
    }

    @Override
    public void onError(Throwable error) {
        uploader.pending.finished(kind, true);
        // fail keeps only the first error, so several failed uploads still record a single
        // NETWORK_ERROR.
        uploader.controller.fail(FaceErrorCode.NETWORK_ERROR);
    }
}
