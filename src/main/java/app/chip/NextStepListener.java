package app.chip;

/* SKELETON */
public interface NextStepListener {
}
