package app.chip;

/* SKELETON */
public class ModeUseCase {
}
