/*
 * Chooses the work by the source's type: a ValueHolder checks that the pending uploads have
 * finished, anything else is treated as an upload StepController.
 */
package app.chip;

import holders.ValueHolder;

/**
 * A retried task over its source: the pending uploads (a {@link ValueHolder}: succeeds once all
 * have finished) or one upload (a {@link StepController} of the api, the image kind and the images).
 */
public final class RetryTaskImpl extends RetryTask {
    public final Object source;

    public RetryTaskImpl(Object source) {
        this.source = source;
    }

    @Override
    public void call() throws Exception {
        if (source instanceof ValueHolder) {
            ((PendingUploads) ((ValueHolder) source).value).checkAllFinished();
        } else {
            // A source of any other type fails the cast with ClassCastException, which RetryTask
            // treats as an ordinary failure and retries.
            StepController upload = (StepController) source;
            ((UploadApi) upload.primary).upload((ImageKind) upload.secondary, (CapturedImages) upload.state);
        }
    }
}
