package app.chip;

/* SKELETON */
public interface ReadStateListener {
}
