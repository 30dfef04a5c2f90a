package app.chip;

/* SKELETON */
public class ElapsedTimerState {
}
