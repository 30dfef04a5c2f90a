package app.chip;

/* SKELETON */
public class FinishReadingAction {
}
