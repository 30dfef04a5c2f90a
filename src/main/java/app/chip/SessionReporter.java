package app.chip;

/* SKELETON */
public class SessionReporter {
}
