package app.chip;

/* SKELETON */
public class ResultCollector {
}
