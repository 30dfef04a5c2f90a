package app.chip;

/* SKELETON */
public class TimingUseCase {
}
