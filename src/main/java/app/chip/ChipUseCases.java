package app.chip;

/* SKELETON */
public class ChipUseCases {
}
