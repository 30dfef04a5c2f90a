package app.chip;

/* SKELETON */
public interface ChipTask {
}
