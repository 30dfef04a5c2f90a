package app.chip;

/* SKELETON */
public class ImageUseCase {
}
