package app.chip;

/* SKELETON */
public class SecondaryScheduler {
}
