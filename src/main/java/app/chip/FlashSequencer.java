package app.chip;

/* SKELETON */
public class FlashSequencer {
}
