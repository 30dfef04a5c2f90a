package app.chip;

/* SKELETON */
public enum FlowResult {
}
