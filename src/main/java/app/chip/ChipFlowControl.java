package app.chip;

/* SKELETON */
public class ChipFlowControl {
}
