package app.chip;

/* SKELETON */
public interface FlowCallback {
}
