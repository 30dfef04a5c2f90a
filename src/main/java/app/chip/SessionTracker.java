package app.chip;

/* SKELETON */
public class SessionTracker {
}
