package app.chip;

/* SKELETON */
public class FlowTasks {
}
