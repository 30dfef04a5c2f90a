package app.chip;

/* SKELETON */
public class ChipAuthFlowContext {
}
