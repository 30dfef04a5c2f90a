package app.chip;

/* SKELETON */
public class ChipEngineException extends RuntimeException {
}
