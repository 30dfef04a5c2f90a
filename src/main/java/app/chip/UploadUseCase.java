package app.chip;

/* SKELETON */
public class UploadUseCase {
}
