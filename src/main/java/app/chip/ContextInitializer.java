package app.chip;

/* SKELETON */
public class ContextInitializer {
}
