/*
 * Carries an error code; the constructor leaves errorMessage null.
 */
package app.chip;

/* SKELETON */
public class StepOutcome {
    public Object errorCode;
    public Object errorMessage;

    public StepOutcome(ErrorCode2 errorCode) {
        this.errorCode = errorCode;
    }

}
