package app.chip;

/* SKELETON */
public interface EventSink {
}
