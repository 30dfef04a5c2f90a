package app.chip;

/* SKELETON */
public class CardDetails {
}
