package app.chip;

/* SKELETON */
public class ElapsedTimerState {
    public Object startedAt;
    public Object timedOutAt;
    public Object qualityCheckedAt;

}
