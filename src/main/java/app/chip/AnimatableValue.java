package app.chip;

/* SKELETON */
public class AnimatableValue {
}
