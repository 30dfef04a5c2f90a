package app.chip;

/* SKELETON */
public class FinishTask {
}
