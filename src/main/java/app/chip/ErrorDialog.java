package app.chip;

/* SKELETON */
public enum ErrorDialog {
}
