package app.chip;

/* SKELETON */
public class CardFlowStep {
}
