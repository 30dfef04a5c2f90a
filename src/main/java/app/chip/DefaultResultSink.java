package app.chip;

/* SKELETON */
public class DefaultResultSink {
}
