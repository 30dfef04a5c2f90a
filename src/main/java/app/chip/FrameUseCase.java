package app.chip;

/* SKELETON */
public class FrameUseCase {
    public VerificationState flow;
    public Object debugLog;
    public Object cameraConfig;
    public Object randomSource;
    public ActionTask actionTask;

    public FrameUseCase(ActionTask actionTask) {
        this.actionTask = actionTask;
    }

}
