package app.chip;

/* SKELETON */
public class ChipStepContract {
}
