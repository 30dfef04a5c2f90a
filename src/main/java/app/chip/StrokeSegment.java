package app.chip;

/* SKELETON */
public class StrokeSegment {
}
