package app.chip;

/* SKELETON */
public class Stopwatch {
}
