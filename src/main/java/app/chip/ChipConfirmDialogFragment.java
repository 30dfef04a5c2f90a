package app.chip;

/* SKELETON */
public interface ChipConfirmDialogFragment {
}
