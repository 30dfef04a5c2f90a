package app.chip;

/* SKELETON */
public class ThreadValueMap {
}
