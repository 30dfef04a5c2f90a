package app.chip;

/* SKELETON */
public class IntentTask {
}
