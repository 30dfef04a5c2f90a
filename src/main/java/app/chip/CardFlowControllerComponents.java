package app.chip;

/* SKELETON */
public class CardFlowControllerComponents {
}
