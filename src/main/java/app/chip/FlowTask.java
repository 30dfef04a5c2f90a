package app.chip;

/* SKELETON */
public class FlowTask {
}
