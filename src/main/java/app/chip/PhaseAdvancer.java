package app.chip;

/* SKELETON */
public class PhaseAdvancer {
}
