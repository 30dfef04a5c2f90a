package app.chip;

/* SKELETON */
public class ErrorDialogFragment {
}
