package app.chip;

/* SKELETON */
public class SessionCompleteReporter {
}
