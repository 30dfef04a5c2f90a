package app.chip;

/* SKELETON */
public interface TextPair {
}
