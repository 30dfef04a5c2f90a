package app.chip;

/* SKELETON */
public class ScreenTimeoutStateHolder {
}
