package app.chip;

/* SKELETON */
public interface ConfirmDialog {
}
