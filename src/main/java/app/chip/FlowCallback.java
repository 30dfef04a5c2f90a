package app.chip;

/* SKELETON */
public class FlowCallback {
}
