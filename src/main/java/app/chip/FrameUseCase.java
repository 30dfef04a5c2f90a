package app.chip;

/* SKELETON */
public class FrameUseCase {
}
