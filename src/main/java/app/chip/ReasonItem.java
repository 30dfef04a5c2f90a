package app.chip;

/* SKELETON */
public class ReasonItem {
}
