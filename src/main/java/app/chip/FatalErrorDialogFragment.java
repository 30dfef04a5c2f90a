package app.chip;

/* SKELETON */
public interface FatalErrorDialogFragment {
}
