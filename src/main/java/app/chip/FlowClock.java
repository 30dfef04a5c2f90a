package app.chip;

/* SKELETON */
public class FlowClock {
}
