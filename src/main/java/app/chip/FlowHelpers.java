package app.chip;

/* SKELETON */
public class FlowHelpers {
}
