package app.chip;

/* SKELETON */
public class SessionUseCase {
}
