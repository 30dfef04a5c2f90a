package app.chip;

/* SKELETON */
public class FatalDialogListener {
}
