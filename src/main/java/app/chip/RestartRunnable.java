package app.chip;

/* SKELETON */
public class RestartRunnable {
    public DocumentVerificationFragment self;

    public RestartRunnable(DocumentVerificationFragment self) {
        this.self = self;
    }

}
