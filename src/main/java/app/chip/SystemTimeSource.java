package app.chip;

/* SKELETON */
public class SystemTimeSource {
}
