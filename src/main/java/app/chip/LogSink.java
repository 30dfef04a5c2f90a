package app.chip;

/* SKELETON */
public class LogSink {
}
