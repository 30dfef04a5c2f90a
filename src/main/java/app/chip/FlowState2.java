package app.chip;

/* SKELETON */
public class FlowState2 {
}
