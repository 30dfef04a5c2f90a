/*
 * Pairs the face screen fragment with the toast a capture step shows on it.
 */
package app.chip;

/** A capture step's toast on the face screen: the screen it shows on and the toast. */
public class FlowState2 {
    public final FaceVerificationFragment shared;
    public final FaceVerificationToast toast;

    public FlowState2(FaceVerificationFragment shared, FaceVerificationToast toast) {
        this.shared = shared;
        this.toast = toast;
    }
}
