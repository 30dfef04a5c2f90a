package app.chip;

/* SKELETON */
public interface CompletionListener {
}
