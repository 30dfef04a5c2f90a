package app.chip;

/* SKELETON */
public class ChipRunnable {
}
