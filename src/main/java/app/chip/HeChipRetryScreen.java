package app.chip;

/* SKELETON */
public class HeChipRetryScreen {
}
