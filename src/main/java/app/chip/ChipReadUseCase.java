package app.chip;

/* SKELETON */
public class ChipReadUseCase {
}
