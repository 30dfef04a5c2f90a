package app.chip;

/* SKELETON */
public class FlashStep {
}
