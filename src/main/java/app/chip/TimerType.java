package app.chip;

/* SKELETON */
public enum TimerType {
}
