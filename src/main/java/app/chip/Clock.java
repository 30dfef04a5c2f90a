package app.chip;

/* SKELETON */
public class Clock {
}
