package app.chip;

/* SKELETON */
public class ResetLabelAction {
}
