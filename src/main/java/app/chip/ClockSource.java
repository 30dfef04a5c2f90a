package app.chip;

/* SKELETON */
public class ClockSource {
}
