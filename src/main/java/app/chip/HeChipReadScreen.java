package app.chip;

/* SKELETON */
public class HeChipReadScreen {
}
