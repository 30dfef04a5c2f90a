/*
 * Writes each retried error to the log with the site number given at construction; String.valueOf
 * keeps a null error from throwing, and nothing is rethrown here, so the retry goes ahead.
 */
package app.chip;

/**
 * Retry listener set on an {@link ObservableSource}: it hears each error that is about to be
 * retried and writes it to the debug log, tagged with the number of the call site that created it
 * (for example 12 for image uploads, 5 for the upload poll, 3 for the verification request).
 * It never stops a retry; the retry count on the source decides that.
 */
public final class RetryFilter implements ErrorHandler {
    public final int site;

    public RetryFilter(int site) {
        this.site = site;
    }

    @Override
    public void onError(Throwable t) {
        ChipLog.log(3, "retry at site %d after %s", site, String.valueOf(t));
    }
}
