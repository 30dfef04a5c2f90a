/*
 * Keeps the face capture's state in an untyped field and changes it only by setting fields on the
 * VerifyState inside. fail records the first error, while advance and requestFrameOn raise flags
 * for later frames to act on. state must hold a VerifyState before any of these methods run.
 */
package app.chip;

/**
 * Holds the face capture's state (a {@link VerifyState}) and moves it: a failure is recorded once,
 * advance and frame-on are requests that the next frame carries out. Also used as a plain triple
 * (primary, secondary, state) by the frame code.
 */
public class StepController {
    public Object state;
    public Object primary;
    public Object secondary;

    public StepController() {
    }

    public StepController(Object primary, Object secondary, Object state) {
        this.primary = primary;
        this.secondary = secondary;
        this.state = state;
    }

    /** Records the error, unless one is recorded already. */
    public final void fail(FaceErrorCode code) {
        VerifyState verifyState = (VerifyState) state;
        if (verifyState.session == null) {
            verifyState.session = new PendingRequest(code);
        }
    }

    public final void failWith(FaceErrorCode code, Exception exception) {
        // String.valueOf gives "null" for a null exception, so the message is always set to some
        // text.
        fail(code);
        ((VerifyState) state).session.message = String.valueOf(exception);
    }

    public final void advance() {
        ((VerifyState) state).advancePending = true;
    }

    public final void requestFrameOn() {
        ((VerifyState) state).frameOnPending = true;
    }
}
