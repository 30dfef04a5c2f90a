package app.chip;

/* SKELETON */
public interface ChipFlowStep2 {
}
