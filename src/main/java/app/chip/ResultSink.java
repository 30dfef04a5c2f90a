package app.chip;

/* SKELETON */
public class ResultSink {
}
