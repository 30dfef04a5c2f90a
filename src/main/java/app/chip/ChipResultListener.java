package app.chip;

/* SKELETON */
public interface ChipResultListener {
}
