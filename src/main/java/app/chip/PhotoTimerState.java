package app.chip;

/* SKELETON */
public class PhotoTimerState {
}
