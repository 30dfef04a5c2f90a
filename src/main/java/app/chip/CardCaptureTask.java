package app.chip;

/* SKELETON */
public class CardCaptureTask {
    public CaptureModel captureTask;
    public Object detectionState;
    public RequestLog requestLog;
    public Object backScheduler;
    public Object diagonalScheduler;
    public Object frontScheduler;
    public Submitter submitter;
    public TaskScheduler uploadScheduler;

}
