package app.chip;

/* SKELETON */
public class ExecutorUtils {
}
