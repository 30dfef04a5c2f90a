package app.chip;

/* SKELETON */
public class ResetUseCase {
}
