package app.chip;

/* SKELETON */
public class ElapsedStartRecorder {
}
