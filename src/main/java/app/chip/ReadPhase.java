package app.chip;

/* SKELETON */
public class ReadPhase {
}
