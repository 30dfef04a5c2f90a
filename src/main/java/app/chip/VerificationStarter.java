/*
 * Runs when the uploads report success. If any pending entry failed, the capture ends with a
 * network error; otherwise the verify call runs on the IO dispatcher, and its outcome is carried
 * back to the main dispatcher, where the scores are stored before the controller advances.
 */
package app.chip;

import slots.Slot;

/**
 * Once every upload has finished, asks the server for the verification with the random flash
 * colour, keeps the scores and lets the capture complete; a failure ends it with a network error.
 */
public final class VerificationStarter implements RetryObserver {
    public final FaceImageUploader uploader;
    public final CapturedImages images;

    public VerificationStarter(FaceImageUploader uploader, CapturedImages images) {
        this.uploader = uploader;
        this.images = images;
    }

    @Override
    public void onSuccess() {
        // One failed entry is enough: with three entries where the second failed, the verify call
        // never starts.
        for (UploadEntry entry : uploader.pending.entries) {
            if (entry.failed) {
                uploader.controller.fail(FaceErrorCode.NETWORK_ERROR);
                return;
            }
        }
        uploader.ioDispatcher.post(new Action() {
            @Override
            public void run() {
                try {
                    final MatchScores scores = uploader.api.verify(images.randomColor);
                    uploader.mainDispatcher.post(new Action() {
                        @Override
                        public void run() {
                            ((Slot) uploader.scoreHolder.value).value = scores;
                            // Comes after the scores are written, so the next step finds them.
                            uploader.controller.advance();
                        }
                    });
                } catch (final Exception e) {
                    // A thrown exception reaches onError on the main dispatcher, which fails with
                    // the same network error.
                    uploader.mainDispatcher.post(new Action() {
                        @Override
                        public void run() {
                            onError(e);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onError(Throwable error) {
        uploader.controller.fail(FaceErrorCode.NETWORK_ERROR);
    }
}
