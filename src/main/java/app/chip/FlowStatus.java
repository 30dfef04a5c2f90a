package app.chip;

/* SKELETON */
public class FlowStatus {
}
