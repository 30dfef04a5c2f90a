package app.chip;

/* SKELETON */
public class CancelUseCase {
}
