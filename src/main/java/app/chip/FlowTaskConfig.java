package app.chip;

/* SKELETON */
public class FlowTaskConfig {
}
