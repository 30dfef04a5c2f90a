package app.chip;

/* SKELETON */
public class SetResultAndFinishRunnable {
}
