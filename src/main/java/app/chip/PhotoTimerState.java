package app.chip;

/* SKELETON */
public class PhotoTimerState {
    public VerifyState state;
    public ElapsedTimer timer;

}
