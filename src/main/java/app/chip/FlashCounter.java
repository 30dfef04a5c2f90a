package app.chip;

/* SKELETON */
public class FlashCounter {
}
