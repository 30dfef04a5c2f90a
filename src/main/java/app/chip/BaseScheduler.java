package app.chip;

/* SKELETON */
public class BaseScheduler {
}
