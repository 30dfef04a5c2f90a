package app.chip;

/* SKELETON */
public interface TaskStateListener {
}
