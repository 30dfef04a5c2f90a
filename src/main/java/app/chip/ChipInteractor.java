package app.chip;

/* SKELETON */
public class ChipInteractor {
}
