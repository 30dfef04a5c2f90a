package app.chip;

/* SKELETON */
public class FlashColors {
}
