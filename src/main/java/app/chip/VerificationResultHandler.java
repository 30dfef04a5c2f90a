package app.chip;

/* SKELETON */
public class VerificationResultHandler {
    public VerificationPoller arg0;

    public VerificationResultHandler(VerificationPoller arg0) {
        this.arg0 = arg0;
    }

}
