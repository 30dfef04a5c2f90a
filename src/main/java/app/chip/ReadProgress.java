package app.chip;

/* SKELETON */
public class ReadProgress {
}
