package app.chip;

/* SKELETON */
public interface CompletionCallback {
}
