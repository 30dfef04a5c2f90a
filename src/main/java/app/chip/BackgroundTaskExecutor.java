package app.chip;

/* SKELETON */
public class BackgroundTaskExecutor {
}
