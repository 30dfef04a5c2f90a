package app.chip;

/* SKELETON */
public class SafeCalls {
}
