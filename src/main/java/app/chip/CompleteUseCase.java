package app.chip;

/* SKELETON */
public class CompleteUseCase {
}
