package app.chip;

/* SKELETON */
public class ScreenTimeout {
    public VerificationState flow;
    public boolean gate;
    public Object timer;
    public ChipLogMarker sink;
    public ClockSource clock;
    public ElapsedStartRecorder arg0;
    public ActionTask arg1;
    public ElapsedTimer arg2;
    public TaskDispatcher arg3;
    public ChipLogMarker arg4;

    public ScreenTimeout(ElapsedStartRecorder arg0, ActionTask arg1, ElapsedTimer arg2, TaskDispatcher arg3, ChipLogMarker arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

}
