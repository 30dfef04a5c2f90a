package app.chip;

/* SKELETON */
public class ExecutorProvider {
}
