package app.chip;

/* SKELETON */
public class WorkerScheduler {
}
