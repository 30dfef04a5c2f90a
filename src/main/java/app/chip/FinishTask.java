package app.chip;

/* SKELETON */
public class FinishTask {
    public boolean handled;
    public CameraErrorCode code;
    public String title;
    public String message;

}
