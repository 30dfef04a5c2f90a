package app.chip;

/* SKELETON */
public interface TaskContinuation {
}
