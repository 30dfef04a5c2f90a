package app.chip;

/* SKELETON */
public interface Flow {
}
