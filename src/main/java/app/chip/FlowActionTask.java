package app.chip;

/* SKELETON */
public class FlowActionTask {
}
