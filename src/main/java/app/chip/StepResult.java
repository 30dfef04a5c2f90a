package app.chip;

/* SKELETON */
public class StepResult {
    public Object errorCode;
    public Object errorMessage;
    public static Object OK;
    public static Object CANCEL;
    public ErrorCode3 readStep;

    public StepResult(ErrorCode3 readStep) {
        this.readStep = readStep;
    }

}
