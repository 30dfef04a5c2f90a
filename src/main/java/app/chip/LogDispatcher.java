package app.chip;

/* SKELETON */
public class LogDispatcher {
}
