package app.chip;

/* SKELETON */
public enum ScreenTimeoutState {
}
