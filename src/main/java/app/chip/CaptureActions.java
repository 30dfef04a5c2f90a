/*
 * Pairs one session's image store, created empty, with the converter that fills it.
 */
package app.chip;

/** The captured images of one session and the converter that makes them. */
public final class CaptureActions {
    public CapturedImages images = new CapturedImages();
    public FaceImageConverter verifier;

    public CaptureActions(FaceImageConverter verifier) {
        this.verifier = verifier;
    }
}
