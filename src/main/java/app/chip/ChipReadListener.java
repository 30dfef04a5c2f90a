package app.chip;

/* SKELETON */
public interface ChipReadListener {
}
