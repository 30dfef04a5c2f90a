package app.chip;

/* SKELETON */
public class LogPublisher {
}
