package app.chip;

/* SKELETON */
public enum DrivingHistoryImageState {
}
