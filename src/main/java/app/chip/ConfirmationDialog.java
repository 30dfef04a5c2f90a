package app.chip;

/* SKELETON */
public interface ConfirmationDialog {
}
