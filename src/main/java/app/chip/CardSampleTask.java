package app.chip;

/* SKELETON */
public class CardSampleTask {
}
